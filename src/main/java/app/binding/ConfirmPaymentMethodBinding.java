/*
 * Collects fourteen child views of a payment confirmation screen, including a MotionLayout header
 * and a ConstraintLayout footer, under a ConstraintLayout root. inflate builds the tree from a
 * layout resource and hands the root to bind. bind looks up each child by id in a fixed order and
 * stops at the first one that is absent. Nothing is stored until every lookup succeeds, so a
 * returned instance always has all fields set and final.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvobex.lite.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConfirmPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonHelp;

  @NonNull
  public final Button buttonPay;

  @NonNull
  public final ConstraintLayout layoutFooter;

  /**
   * MotionLayout is a ConstraintLayout subclass that runs animated transitions. The cast in bind
   * therefore requires the header under this id to be a MotionLayout or a subclass of it.
   */
  @NonNull
  public final MotionLayout layoutHeader;

  @NonNull
  public final RecyclerView recyclerViewPaymentMethods;

  @NonNull
  public final TextView textAmount;

  @NonNull
  public final TextView textDot;

  @NonNull
  public final TextView textPumpNumber;

  @NonNull
  public final TextView textStationName;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * These three fields are plain View. bind checks only that each one exists, not its type, so
   * they can never fail with a cast error.
   */
  @NonNull
  public final View viewCollapsible;

  @NonNull
  public final View viewDividerHorizontal;

  @NonNull
  public final View viewMarginBottom;

  /**
   * The constructor is private, so the only way to get an instance is through bind, which has
   * already null-checked every argument before it reaches here.
   */
  private ConfirmPaymentMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonHelp, @NonNull Button buttonPay,
      @NonNull ConstraintLayout layoutFooter, @NonNull MotionLayout layoutHeader,
      @NonNull RecyclerView recyclerViewPaymentMethods, @NonNull TextView textAmount,
      @NonNull TextView textDot, @NonNull TextView textPumpNumber,
      @NonNull TextView textStationName, @NonNull TextView textTitle, @NonNull Toolbar toolbar,
      @NonNull View viewCollapsible, @NonNull View viewDividerHorizontal,
      @NonNull View viewMarginBottom) {
    this.rootView = rootView;
    this.buttonHelp = buttonHelp;
    this.buttonPay = buttonPay;
    this.layoutFooter = layoutFooter;
    this.layoutHeader = layoutHeader;
    this.recyclerViewPaymentMethods = recyclerViewPaymentMethods;
    this.textAmount = textAmount;
    this.textDot = textDot;
    this.textPumpNumber = textPumpNumber;
    this.textStationName = textStationName;
    this.textTitle = textTitle;
    this.toolbar = toolbar;
    this.viewCollapsible = viewCollapsible;
    this.viewDividerHorizontal = viewDividerHorizontal;
    this.viewMarginBottom = viewMarginBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false so the root gets layout parameters from parent without being
    // attached. Attaching happens below only when asked, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_confirm_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmPaymentMethodBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Worked case: if both button_pay and toolbar are absent, the button_pay check runs first and
    // breaks with id still set to it. The message then names only button_pay, in the form
    // package:id/button_pay. After that view is added, binding again would report toolbar.
    missingId: {
      id = R.id.button_help;
      Button buttonHelp = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonHelp == null) {
        break missingId;
      }

      id = R.id.button_pay;
      Button buttonPay = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonPay == null) {
        break missingId;
      }

      id = R.id.layout_footer;
      ConstraintLayout layoutFooter = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutFooter == null) {
        break missingId;
      }

      id = R.id.layout_header;
      MotionLayout layoutHeader = (MotionLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.recyclerView_payment_methods;
      RecyclerView recyclerViewPaymentMethods = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPaymentMethods == null) {
        break missingId;
      }

      id = R.id.textView_amount;
      TextView textAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textAmount == null) {
        break missingId;
      }

      id = R.id.textView_dot;
      TextView textDot = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textDot == null) {
        break missingId;
      }

      id = R.id.textView_pump_number;
      TextView textPumpNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textPumpNumber == null) {
        break missingId;
      }

      id = R.id.textView_station_name;
      TextView textStationName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textStationName == null) {
        break missingId;
      }

      id = R.id.textView_title;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_collapsible;
      View viewCollapsible = ViewBindings.findChildViewById(rootView, id);
      if (viewCollapsible == null) {
        break missingId;
      }

      id = R.id.view_divider_horizontal;
      View viewDividerHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerHorizontal == null) {
        break missingId;
      }

      id = R.id.view_margin_bottom;
      View viewMarginBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewMarginBottom == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. Several parameters share
      // a type: five are TextView and three are View. Swapping two of the same type would still
      // compile but would bind the wrong widgets.
      return new ConfirmPaymentMethodBinding((ConstraintLayout) rootView, buttonHelp, buttonPay,
          layoutFooter, layoutHeader, recyclerViewPaymentMethods, textAmount, textDot,
          textPumpNumber, textStationName, textTitle, toolbar, viewCollapsible,
          viewDividerHorizontal, viewMarginBottom);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable. This line runs only after a break and never on success.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
