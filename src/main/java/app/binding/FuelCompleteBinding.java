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

/**
 * Holds the views of the fuel-complete screen, looked up once so callers reach them as fields
 * instead of repeated id lookups.
 */
public final class FuelCompleteBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button buttonDownloadPdf;

  public final Button buttonHelp;

  public final Button buttonResendEmailReceipt;

  /**
   * Nested binding for an included layout; its own bind call checks that layout's required
   * children.
   */
  public final ReceiptBinding layoutReceipt;

  public final SubsidyDetailsBinding layoutSubsidyDetails;

  public final LottieAnimationView lottieAnimationView;

  public final MesraPointsView mesraPointsView;

  public final NestedScrollView nestedScrollView;

  public final NPSRatingSlider npsRatingSlider;

  public final TextView textInvoiceInstruction;

  public final Toolbar toolbar;

  private FuelCompleteBinding(ConstraintLayout rootView, Button buttonDownloadPdf,
      Button buttonHelp, Button buttonResendEmailReceipt, ReceiptBinding layoutReceipt,
      SubsidyDetailsBinding layoutSubsidyDetails, LottieAnimationView lottieAnimationView,
      MesraPointsView mesraPointsView, NestedScrollView nestedScrollView,
      NPSRatingSlider npsRatingSlider, TextView textInvoiceInstruction, Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonDownloadPdf = buttonDownloadPdf;
    this.buttonHelp = buttonHelp;
    this.buttonResendEmailReceipt = buttonResendEmailReceipt;
    this.layoutReceipt = layoutReceipt;
    this.layoutSubsidyDetails = layoutSubsidyDetails;
    this.lottieAnimationView = lottieAnimationView;
    this.mesraPointsView = mesraPointsView;
    this.nestedScrollView = nestedScrollView;
    this.npsRatingSlider = npsRatingSlider;
    this.textInvoiceInstruction = textInvoiceInstruction;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Every listed id is required: the first one not found under rootView stops the lookups and
   * raises an exception naming it.
   */
  public static FuelCompleteBinding bind(View rootView) {
    int id;
    // Each lookup writes its id to the shared variable before searching, so after a break it still
    // holds the id that failed.
    missingId: {
      id = com.dorvobex.lite.R.id.button_download_pdf;
      Button buttonDownloadPdf = ViewBindings.findChildViewById(rootView, id);
      if (buttonDownloadPdf == null) {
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
      View layoutReceipt = ViewBindings.findChildViewById(rootView, id);
      if (layoutReceipt == null) {
        break missingId;
      }
      // Runs only once the include's root is found, so a failure inside ReceiptBinding.bind comes
      // from that layout, not this one.
      ReceiptBinding binding_layoutReceipt = ReceiptBinding.bind(layoutReceipt);

      id = com.dorvobex.lite.R.id.layout_subsidy_details;
      View layoutSubsidyDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubsidyDetails == null) {
        break missingId;
      }
      SubsidyDetailsBinding binding_layoutSubsidyDetails = SubsidyDetailsBinding.bind(layoutSubsidyDetails);

      id = com.dorvobex.lite.R.id.lottieAnimationView;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = com.dorvobex.lite.R.id.mesraPointsView;
      MesraPointsView mesraPointsView = ViewBindings.findChildViewById(rootView, id);
      if (mesraPointsView == null) {
        break missingId;
      }

      id = com.dorvobex.lite.R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = com.dorvobex.lite.R.id.npsRatingSlider;
      NPSRatingSlider npsRatingSlider = ViewBindings.findChildViewById(rootView, id);
      if (npsRatingSlider == null) {
        break missingId;
      }

      id = com.dorvobex.lite.R.id.text_invoice_instruction;
      TextView textInvoiceInstruction = ViewBindings.findChildViewById(rootView, id);
      if (textInvoiceInstruction == null) {
        break missingId;
      }

      id = com.dorvobex.lite.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FuelCompleteBinding((ConstraintLayout) rootView, buttonDownloadPdf, buttonHelp,
          buttonResendEmailReceipt, binding_layoutReceipt, binding_layoutSubsidyDetails,
          lottieAnimationView, mesraPointsView, nestedScrollView, npsRatingSlider,
          textInvoiceInstruction, toolbar);
    }
    // Reached only through a break; turns the numeric id into its resource name for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FuelCompleteBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach set to false so layout params come from parent but the view is added
    // only by the step below.
    View root = inflater.inflate(com.dorvobex.lite.R.layout.fragment_fuel_complete, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
