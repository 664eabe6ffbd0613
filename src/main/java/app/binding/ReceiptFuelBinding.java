/*
 * Binds the fuel receipt screen: a CoordinatorLayout root holding a collapsing app bar, toolbar,
 * header, scroll container, two text views, three buttons and four included sections. inflate
 * loads fragment_receipt_fuel and calls bind, which walks the children in a fixed order. For each
 * included section, bind finds the container view and passes it to that section's own bind, so the
 * result nests MesraDetailsBinding, PaymentMethodCardBinding, ReceiptBinding and QuotaCardBinding.
 * Any absent view ends binding with an exception, so each looked-up view in a returned instance is
 * non-null.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dorvobex.lite.R;

public final class ReceiptFuelBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Button buttonDownloadPdf;

  @NonNull
  public final Button buttonHelp;

  @NonNull
  public final Button buttonResendEmailReceipt;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final LinearLayout layoutHeader;

  /**
   * This is a sub-binding over the view found at layout_mesra_details, built by
   * MesraDetailsBinding.bind rather than stored as a raw view.
   */
  @NonNull
  public final MesraDetailsBinding mesraDetails;

  @NonNull
  public final PaymentMethodCardBinding paymentDetails;

  @NonNull
  public final ReceiptBinding receipt;

  @NonNull
  public final QuotaCardBinding subsidyDetails;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView textInvoiceInstruction;

  @NonNull
  public final TextView textStationName;

  @NonNull
  public final Toolbar toolbar;

  private ReceiptFuelBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull Button buttonDownloadPdf, @NonNull Button buttonHelp,
      @NonNull Button buttonResendEmailReceipt, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull LinearLayout layoutHeader, @NonNull MesraDetailsBinding mesraDetails,
      @NonNull PaymentMethodCardBinding paymentDetails, @NonNull ReceiptBinding receipt,
      @NonNull QuotaCardBinding subsidyDetails, @NonNull NestedScrollView nestedScrollView,
      @NonNull TextView textInvoiceInstruction, @NonNull TextView textStationName,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.buttonDownloadPdf = buttonDownloadPdf;
    this.buttonHelp = buttonHelp;
    this.buttonResendEmailReceipt = buttonResendEmailReceipt;
    this.collapsingToolbar = collapsingToolbar;
    this.layoutHeader = layoutHeader;
    this.mesraDetails = mesraDetails;
    this.paymentDetails = paymentDetails;
    this.receipt = receipt;
    this.subsidyDetails = subsidyDetails;
    this.nestedScrollView = nestedScrollView;
    this.textInvoiceInstruction = textInvoiceInstruction;
    this.textStationName = textStationName;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReceiptFuelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forwarded as false so the inflater only borrows parent's layout params;
    // the optional addView keeps attachment separate from what bind receives.
    View root = inflater.inflate(R.layout.fragment_receipt_fuel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReceiptFuelBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the lookup in progress, so a break reports the first missing view in this
    // order; for example, a layout without button_help passes appbarLayout and button_download_pdf
    // and then fails naming button_help.
    missingId: {
      // The field is named appBar but is looked up under appbarLayout, so layout edits must keep
      // that id.
      id = R.id.appbarLayout;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.button_download_pdf;
      Button buttonDownloadPdf = ViewBindings.findChildViewById(rootView, id);
      if (buttonDownloadPdf == null) {
        break missingId;
      }

      id = R.id.button_help;
      Button buttonHelp = ViewBindings.findChildViewById(rootView, id);
      if (buttonHelp == null) {
        break missingId;
      }

      id = R.id.button_resend_email_receipt;
      Button buttonResendEmailReceipt = ViewBindings.findChildViewById(rootView, id);
      if (buttonResendEmailReceipt == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.layout_header;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      // An included section is first found as a plain View so its presence can be checked against
      // layout_mesra_details here, before its own bind inspects its children.
      id = R.id.layout_mesra_details;
      View layoutMesraDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutMesraDetails == null) {
        break missingId;
      }
      // Binding the section at this point resolves its children before the later lookups in this
      // method run.
      MesraDetailsBinding mesraDetails = MesraDetailsBinding.bind(layoutMesraDetails);

      id = R.id.layout_payment_details;
      View layoutPaymentDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaymentDetails == null) {
        break missingId;
      }
      PaymentMethodCardBinding paymentDetails = PaymentMethodCardBinding.bind(layoutPaymentDetails);

      id = R.id.layout_receipt;
      View layoutReceipt = ViewBindings.findChildViewById(rootView, id);
      if (layoutReceipt == null) {
        break missingId;
      }
      ReceiptBinding receipt = ReceiptBinding.bind(layoutReceipt);

      id = R.id.layout_subsidy_details;
      View layoutSubsidyDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubsidyDetails == null) {
        break missingId;
      }
      // subsidyDetails wraps layout_subsidy_details with QuotaCardBinding, so the field name, id
      // and binding type all differ; keep them in step when renaming.
      QuotaCardBinding subsidyDetails = QuotaCardBinding.bind(layoutSubsidyDetails);

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.text_invoice_instruction;
      TextView textInvoiceInstruction = ViewBindings.findChildViewById(rootView, id);
      if (textInvoiceInstruction == null) {
        break missingId;
      }

      // The id here is textView_station_name while the field is textStationName.
      id = R.id.textView_station_name;
      TextView textStationName = ViewBindings.findChildViewById(rootView, id);
      if (textStationName == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires a CoordinatorLayout root and runs only after all fourteen child lookups
      // succeed.
      return new ReceiptFuelBinding((CoordinatorLayout) rootView, appBar, buttonDownloadPdf,
          buttonHelp, buttonResendEmailReceipt, collapsingToolbar, layoutHeader, mesraDetails,
          paymentDetails, receipt, subsidyDetails, nestedScrollView, textInvoiceInstruction,
          textStationName, toolbar);
    }
    // getResourceName resolves the failing id to its package:type/entry resource name, so the
    // NullPointerException message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
