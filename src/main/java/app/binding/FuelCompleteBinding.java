/*
 * Binds the fragment_fuel_complete layout. inflate builds the view tree without attaching it,
 * optionally adds it to the parent, and hands the root to bind. bind looks up each required view
 * by resource ID under that root and stores it in a public final field. Two of the lookups find
 * include roots, which are wrapped in their own binding objects (ReceiptViewBinding,
 * QuotaCardBinding) instead of being kept as plain views. The first ID that cannot be found stops
 * binding with a NullPointerException naming that resource, so none of the directly looked-up
 * views in a returned object is null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dorvobex.lite.utils.views.MesraPointsView;
import com.dorvobex.lite.utils.views.NPSRatingSlider;

public final class FuelCompleteBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. getRoot narrows ViewBinding's View return type to
   * ConstraintLayout, so callers need no cast.
   */
  private final ConstraintLayout rootView;

  public final Button downloadPdfButton;

  public final Button buttonHelp;

  public final Button buttonResendEmailReceipt;

  /**
   * Holds the binding of the include found at R.id.layout_receipt, not the include's root view
   * itself.
   */
  public final ReceiptViewBinding receiptLayout;

  public final QuotaCardBinding subsidyLayout;

  public final LottieAnimationView lottieView;

  /**
   * This field is looked up as R.id.mesraPointsView, and other field names also differ from their
   * IDs: lottieView, scrollView and subsidyLayout come from lottieAnimationView, nestedScrollView
   * and layout_subsidy_details. A bind failure message names the ID, not the field.
   */
  public final MesraPointsView loyaltyPointsView;

  public final NestedScrollView scrollView;

  public final NPSRatingSlider npsRatingSlider;

  public final TextView invoiceInstructionText;

  public final Toolbar toolbar;

  private FuelCompleteBinding(ConstraintLayout rootView, Button downloadPdfButton,
      Button buttonHelp, Button buttonResendEmailReceipt, ReceiptViewBinding receiptLayout,
      QuotaCardBinding subsidyLayout, LottieAnimationView lottieView,
      MesraPointsView loyaltyPointsView, NestedScrollView scrollView,
      NPSRatingSlider npsRatingSlider, TextView invoiceInstructionText, Toolbar toolbar) {
    this.rootView = rootView;
    this.downloadPdfButton = downloadPdfButton;
    this.buttonHelp = buttonHelp;
    this.buttonResendEmailReceipt = buttonResendEmailReceipt;
    this.receiptLayout = receiptLayout;
    this.subsidyLayout = subsidyLayout;
    this.lottieView = lottieView;
    this.loyaltyPointsView = loyaltyPointsView;
    this.scrollView = scrollView;
    this.npsRatingSlider = npsRatingSlider;
    this.invoiceInstructionText = invoiceInstructionText;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup assigns id first and then searches rootView's subtree with
   * ViewBindings.findChildViewById. A null result breaks out of the missingId block with id still
   * holding the ID that failed. Checks run in the order written and stop at the first miss. For
   * example, if both button_help and toolbar were absent, only button_help is reported, as
   * "Missing required view with ID: <package>:id/button_help". The label missingId and the later
   * String missingId live in separate Java namespaces and do not clash.
   */
  public static FuelCompleteBinding bind(View rootView) {
    int id;
    missingId: {
      id = com.dorvobex.lite.R.id.button_download_pdf;
      Button downloadPdfButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadPdfButton == null) {
        break missingId;
      }

      id = com.dorvobex.lite.R.id.button_help;
      Button buttonHelp = ViewBindings.findChildViewById(rootView, id);
      if (buttonHelp == null) {
        break missingId;
      }

      id = com.dorvobex.lite.R.id.button_resend_email_receipt;
      Button buttonResendEmailReceipt = ViewBindings.findChildViewById(rootView, id);
      if (buttonResendEmailReceipt == null) {
        break missingId;
      }

      id = com.dorvobex.lite.R.id.layout_receipt;
      View receiptLayout = ViewBindings.findChildViewById(rootView, id);
      if (receiptLayout == null) {
        break missingId;
      }
      // Runs only once the include's root is found, so a failure inside ReceiptViewBinding.bind comes
      // from that layout, not this one.
      ReceiptViewBinding binding_receiptLayout = ReceiptViewBinding.bind(receiptLayout);

      id = com.dorvobex.lite.R.id.layout_subsidy_details;
      View subsidyLayout = ViewBindings.findChildViewById(rootView, id);
      if (subsidyLayout == null) {
        break missingId;
      }
      // Bound right after its include root is found, so both nested bindings exist before the
      // remaining lookups run. If a later ID is missing, they are discarded along with the
      // exception.
      QuotaCardBinding binding_subsidyLayout = QuotaCardBinding.bind(subsidyLayout);

      id = com.dorvobex.lite.R.id.lottieAnimationView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = com.dorvobex.lite.R.id.mesraPointsView;
      MesraPointsView loyaltyPointsView = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyPointsView == null) {
        break missingId;
      }

      id = com.dorvobex.lite.R.id.nestedScrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = com.dorvobex.lite.R.id.npsRatingSlider;
      NPSRatingSlider npsRatingSlider = ViewBindings.findChildViewById(rootView, id);
      if (npsRatingSlider == null) {
        break missingId;
      }

      id = com.dorvobex.lite.R.id.text_invoice_instruction;
      TextView invoiceInstructionText = ViewBindings.findChildViewById(rootView, id);
      if (invoiceInstructionText == null) {
        break missingId;
      }

      id = com.dorvobex.lite.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root itself is never looked up by ID, so
      // this cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new FuelCompleteBinding((ConstraintLayout) rootView, downloadPdfButton, buttonHelp,
          buttonResendEmailReceipt, binding_receiptLayout, binding_subsidyLayout,
          lottieView, loyaltyPointsView, scrollView, npsRatingSlider,
          invoiceInstructionText, toolbar);
    }
    // getResourceName turns the numeric ID back into a package:type/entry name for the message. It
    // throws Resources.NotFoundException instead if the ID is unknown to rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Passing parent while inflating with attachToRoot false lets the inflater build layout params
   * from parent without adding the view yet. The add happens below only when attachToParent is
   * true. parent may be null only when attachToParent is false; otherwise addView throws
   * NullPointerException.
   */
  public static FuelCompleteBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(com.dorvobex.lite.R.layout.fragment_fuel_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
