/*
 * Binds the views of a success screen laid out under a ConstraintLayout: a help button, content
 * column, scroll view, Lottie animation, points view, invoice instruction text, toolbar and an
 * included receipt. inflate builds the layout and forwards its root to bind, and bind can also be
 * used on a root the caller inflated. bind looks up each required view, stops at the first missing
 * one, and otherwise passes them all to the private constructor. The constructor's parameters
 * follow the lookup order rather than the field order.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dorvobex.lite.R;
import com.dorvobex.lite.utils.views.MesraPointsView;

/**
 * Holds the views of fragment_cstore_success, including a nested ReceiptViewBinding for the included
 * receipt layout.
 */
public final class CstoreSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final Button buttonHelp;

  @NonNull
  public final TextView invoiceInstructionText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final MesraPointsView pointsView;

  /**
   * Nested binding for the included receipt; the receipt's children are reached through this
   * object rather than as fields of this class.
   */
  @NonNull
  public final ReceiptViewBinding layoutReceipt;

  @NonNull
  public final Toolbar toolbar;

  private CstoreSuccessBinding(@NonNull ConstraintLayout root, @NonNull Button buttonHelp,
      @NonNull LinearLayout contentLayout, @NonNull ReceiptViewBinding layoutReceipt,
      @NonNull LottieAnimationView animationView, @NonNull MesraPointsView pointsView,
      @NonNull NestedScrollView scrollView, @NonNull TextView invoiceInstructionText,
      @NonNull Toolbar toolbar) {
    this.root = root;
    this.animationView = animationView;
    this.buttonHelp = buttonHelp;
    this.invoiceInstructionText = invoiceInstructionText;
    this.scrollView = scrollView;
    this.contentLayout = contentLayout;
    this.pointsView = pointsView;
    this.layoutReceipt = layoutReceipt;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflating with attach set to false lets parent supply layout parameters without adding the
   * view; when attachToParent is true the view is added by hand afterwards, which requires a
   * non-null parent.
   */
  @NonNull
  public static CstoreSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cstore_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CstoreSuccessBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // With both layout_receipt and toolbar absent, the exception names layout_receipt, because the
    // break leaves the block at the first failed check and toolbar is never looked up.
    missingId: {
      id = R.id.button_help;
      Button buttonHelp = ViewBindings.findChildViewById(rootView, id);
      if (buttonHelp == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.layout_receipt;
      View layoutReceipt = ViewBindings.findChildViewById(rootView, id);
      if (layoutReceipt == null) {
        break missingId;
      }
      // The included receipt is bound as a whole here. A view missing inside it is reported by
      // ReceiptViewBinding.bind, not by this method's missing-view message.
      ReceiptViewBinding binding_layoutReceipt = ReceiptViewBinding.bind(layoutReceipt);

      id = R.id.lottieAnimationView;
      // findChildViewById is generic, so this assignment casts to LottieAnimationView; a view of
      // another class under this ID throws ClassCastException instead of reaching the missing-view
      // report.
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.mesraPointsView;
      MesraPointsView pointsView = ViewBindings.findChildViewById(rootView, id);
      if (pointsView == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text_invoice_instruction;
      TextView invoiceInstructionText = ViewBindings.findChildViewById(rootView, id);
      if (invoiceInstructionText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a root of another type fails here even after all
      // children were found.
      return new CstoreSuccessBinding((ConstraintLayout) rootView, buttonHelp, contentLayout,
          binding_layoutReceipt, animationView, pointsView, scrollView, invoiceInstructionText, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
