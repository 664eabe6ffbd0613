/*
 * Binds the fourteen child views of a fuel type selection screen whose root is a ConstraintLayout,
 * among them a MotionLayout header, a RecyclerView, a toolbar and a footer with help and pay
 * buttons. inflate creates the layout from its resource and hands it to bind, and bind can also be
 * called on its own for a view inflated elsewhere. Both paths end in the same lookup sequence, so
 * a binding exists only once every listed ID has been found. The root is kept privately and handed
 * out through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvobex.lite.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FuelTypeSelectionBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button buttonHelp;

  public final Button buttonPay;

  public final ConstraintLayout layoutFooter;

  public final MotionLayout layoutHeader;

  public final RecyclerView recyclerViewFuelType;

  public final TextView textViewAmount;

  public final TextView textViewDot;

  public final TextView textViewPumpNumber;

  public final TextView textViewStationName;

  public final TextView textViewTitle;

  public final Toolbar toolbar;

  public final View viewCollapsible;

  public final View viewDividerHorizontal;

  public final View viewMarginBottom;

  private FuelTypeSelectionBinding(ConstraintLayout rootView, Button buttonHelp,
      Button buttonPay, ConstraintLayout layoutFooter,
      MotionLayout layoutHeader, RecyclerView recyclerViewFuelType,
      TextView textViewAmount, TextView textViewDot,
      TextView textViewPumpNumber, TextView textViewStationName,
      TextView textViewTitle, Toolbar toolbar, View viewCollapsible,
      View viewDividerHorizontal, View viewMarginBottom) {
    this.rootView = rootView;
    this.buttonHelp = buttonHelp;
    this.buttonPay = buttonPay;
    this.layoutFooter = layoutFooter;
    this.layoutHeader = layoutHeader;
    this.recyclerViewFuelType = recyclerViewFuelType;
    this.textViewAmount = textViewAmount;
    this.textViewDot = textViewDot;
    this.textViewPumpNumber = textViewPumpNumber;
    this.textViewStationName = textViewStationName;
    this.textViewTitle = textViewTitle;
    this.toolbar = toolbar;
    this.viewCollapsible = viewCollapsible;
    this.viewDividerHorizontal = viewDividerHorizontal;
    this.viewMarginBottom = viewMarginBottom;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FuelTypeSelectionBinding inflate(LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false but a non-null parent still lets LayoutInflater build
    // layout params from the parent. The root is therefore sized as a child of that ViewGroup
    // without being added yet.
    View root = inflater.inflate(R.layout.fragment_fuel_type_selection, parent, false);
    // The view is added here rather than by the inflater, because attaching during inflate would
    // make inflate return the parent instead of the new root. With attachToParent true, a null
    // parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FuelTypeSelectionBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.button_help;
      Button buttonHelp = ViewBindings.findChildViewById(rootView, id);
      if (buttonHelp == null) {
        break missingId;
      }

      id = R.id.button_pay;
      Button buttonPay = ViewBindings.findChildViewById(rootView, id);
      if (buttonPay == null) {
        break missingId;
      }

      id = R.id.layout_footer;
      ConstraintLayout layoutFooter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFooter == null) {
        break missingId;
      }

      id = R.id.layout_header;
      // A MotionLayout is required here. A view under this ID of any other class fails the
      // implicit cast from the generic lookup with ClassCastException.
      MotionLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.recyclerView_fuel_type;
      RecyclerView recyclerViewFuelType = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFuelType == null) {
        break missingId;
      }

      id = R.id.textView_amount;
      TextView textViewAmount = ViewBindings.findChildViewById(rootView, id);
      if (textViewAmount == null) {
        break missingId;
      }

      id = R.id.textView_dot;
      TextView textViewDot = ViewBindings.findChildViewById(rootView, id);
      if (textViewDot == null) {
        break missingId;
      }

      id = R.id.textView_pump_number;
      TextView textViewPumpNumber = ViewBindings.findChildViewById(rootView, id);
      if (textViewPumpNumber == null) {
        break missingId;
      }

      id = R.id.textView_station_name;
      TextView textViewStationName = ViewBindings.findChildViewById(rootView, id);
      if (textViewStationName == null) {
        break missingId;
      }

      id = R.id.textView_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_collapsible;
      // viewCollapsible, viewDividerHorizontal and viewMarginBottom are typed only as View, so any
      // widget class under these IDs is accepted and only their absence fails.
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

      // The root is cast only after all fourteen lookups succeed. A missing ID is therefore
      // reported before a wrong root class would be.
      return new FuelTypeSelectionBinding((ConstraintLayout) rootView, buttonHelp, buttonPay,
          layoutFooter, layoutHeader, recyclerViewFuelType, textViewAmount, textViewDot,
          textViewPumpNumber, textViewStationName, textViewTitle, toolbar, viewCollapsible,
          viewDividerHorizontal, viewMarginBottom);
    }
    // id still holds the ID of the lookup that broke out. For example, if textView_dot is absent,
    // the message ends with that ID's full resource name in package:id/textView_dot form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
