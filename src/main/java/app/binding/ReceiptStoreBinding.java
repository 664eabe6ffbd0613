/*
 * Binds a scrollable fragment layout with a collapsing app bar, a header, three buttons and three
 * included sub-layouts. inflate creates the view detached and passes it to bind, which checks
 * thirteen children by ID in a fixed order. For the three container IDs, bind hands the found view
 * to the matching nested binding's bind, so those sub-layouts are bound partway through the chain.
 * The result exposes plain views and nested binding objects side by side, and the root comes back
 * from getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dorvobex.lite.R;

public final class ReceiptStoreBinding implements androidx.viewbinding.ViewBinding {
   private final CoordinatorLayout rootView;

   public final AppBarLayout appBarLayout;

   public final Button buttonDownloadPdf;

   public final Button buttonHelp;

   public final Button buttonResendEmailReceipt;

   /**
    * Named collapsingToolbar but bound from the ID collapsingToolbarLayout, so searching for the
    * field name will not find the layout entry.
    */
   public final CollapsingToolbarLayout collapsingToolbar;

   public final LinearLayout layoutHeader;

   /**
    * Nested binding built from the view with ID layout_mesra_details. The field name drops the
    * layout prefix, while the local variable in bind keeps it.
    */
   public final MesraDetailsBinding mesraDetails;

   /**
    * Nested binding built from the view with ID layout_payment_details; neither the type name nor
    * the field name matches that ID.
    */
   public final PaymentMethodCardBinding paymentDetails;

   /**
    * Built from layout_receipt; unlike the two nested fields above, its name matches the ID.
    */
   public final ReceiptViewBinding layoutReceipt;

   public final NestedScrollView nestedScrollView;

   public final TextView textInvoiceInstruction;

   public final TextView textReceiptTitle;

   public final Toolbar toolbar;

   /**
    * Arguments arrive in the same order as the lookups in bind. The three Button parameters share
    * a type, so swapping them would compile yet wire the wrong button to a field.
    */
   private ReceiptStoreBinding(CoordinatorLayout rootView, AppBarLayout appBarLayout,
         Button buttonDownloadPdf, Button buttonHelp, Button buttonResendEmailReceipt,
         CollapsingToolbarLayout collapsingToolbar, LinearLayout layoutHeader,
         MesraDetailsBinding mesraDetails, PaymentMethodCardBinding paymentDetails,
         ReceiptViewBinding layoutReceipt, NestedScrollView nestedScrollView,
         TextView textInvoiceInstruction, TextView textReceiptTitle, Toolbar toolbar) {
      this.rootView = rootView;
      this.appBarLayout = appBarLayout;
      this.buttonDownloadPdf = buttonDownloadPdf;
      this.buttonHelp = buttonHelp;
      this.buttonResendEmailReceipt = buttonResendEmailReceipt;
      this.collapsingToolbar = collapsingToolbar;
      this.layoutHeader = layoutHeader;
      this.mesraDetails = mesraDetails;
      this.paymentDetails = paymentDetails;
      this.layoutReceipt = layoutReceipt;
      this.nestedScrollView = nestedScrollView;
      this.textInvoiceInstruction = textInvoiceInstruction;
      this.textReceiptTitle = textReceiptTitle;
      this.toolbar = toolbar;
   }

   @Override
   public CoordinatorLayout getRoot() {
      return this.rootView;
   }

   /**
    * Inflates detached, then adds the view itself when attachToParent is true, which requires a
    * non-null parent for the addView call.
    */
   public static ReceiptStoreBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent,
         boolean attachToParent) {
      View root = inflater.inflate(R.layout.fragment_receipt_store, parent, false);
      if (attachToParent)
         parent.addView(root);
      return ReceiptStoreBinding.bind(root);
   }

   /**
    * id names the current lookup, so the thrown message reports the first missing ID among the
    * thirteen. Example: if the header is present but layout_mesra_details is absent, the message
    * names layout_mesra_details and none of the three nested bindings is created.
    */
   public static ReceiptStoreBinding bind(View view) {
      int id = R.id.appbarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.appbarLayout);
      if (appBarLayout != null) {
         id = R.id.button_download_pdf;
         Button buttonDownloadPdf = (Button) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.button_download_pdf);
         if (buttonDownloadPdf != null) {
            id = R.id.button_help;
            Button buttonHelp = (Button) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.button_help);
            if (buttonHelp != null) {
               id = R.id.button_resend_email_receipt;
               Button buttonResendEmailReceipt = (Button) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.button_resend_email_receipt);
               if (buttonResendEmailReceipt != null) {
                  id = R.id.collapsingToolbarLayout;
                  CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.collapsingToolbarLayout);
                  if (collapsingToolbar != null) {
                     id = R.id.layout_header;
                     LinearLayout layoutHeader = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.layout_header);
                     if (layoutHeader != null) {
                        id = R.id.layout_mesra_details;
                        // Only the container view is null-checked here; its inner views are left
                        // to the nested binding's bind on the next line.
                        View viewlayoutMesraDetails = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.layout_mesra_details);
                        if (viewlayoutMesraDetails != null) {
                           // Runs before the remaining outer lookups, so whatever this bind does
                           // with the container happens even when a later outer view, such as
                           // nestedScrollView, turns out to be missing.
                           MesraDetailsBinding layoutMesraDetails = MesraDetailsBinding.bind(viewlayoutMesraDetails);
                           id = R.id.layout_payment_details;
                           View viewlayoutPaymentDetails = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.layout_payment_details);
                           if (viewlayoutPaymentDetails != null) {
                              // Same pattern: the container is null-checked first, then bound by
                              // its own binding before the chain continues.
                              PaymentMethodCardBinding layoutPaymentDetails = PaymentMethodCardBinding.bind(viewlayoutPaymentDetails);
                              id = R.id.layout_receipt;
                              View viewlayoutReceipt = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.layout_receipt);
                              if (viewlayoutReceipt != null) {
                                 // The last nested binding; the lookups after it are plain views
                                 // again.
                                 ReceiptViewBinding layoutReceipt = ReceiptViewBinding.bind(viewlayoutReceipt);
                                 id = R.id.nestedScrollView;
                                 NestedScrollView nestedScrollView = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.nestedScrollView);
                                 if (nestedScrollView != null) {
                                    id = R.id.text_invoice_instruction;
                                    TextView textInvoiceInstruction = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.text_invoice_instruction);
                                    if (textInvoiceInstruction != null) {
                                       id = R.id.textView_receipt_title;
                                       TextView textReceiptTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.textView_receipt_title);
                                       if (textReceiptTitle != null) {
                                          id = R.id.toolbar;
                                          Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.toolbar);
                                          if (toolbar != null) {
                                             // The root is cast to CoordinatorLayout only here,
                                             // after every child and nested binding is in hand, so
                                             // a wrong root type shows up as ClassCastException
                                             // instead of the missing-view message.
                                             return new ReceiptStoreBinding((CoordinatorLayout) view, appBarLayout, buttonDownloadPdf, buttonHelp, buttonResendEmailReceipt, collapsingToolbar, layoutHeader, layoutMesraDetails, layoutPaymentDetails, layoutReceipt, nestedScrollView, textInvoiceInstruction, textReceiptTitle, toolbar);
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only from a failed outer lookup; id at that point still names the view that was
      // not found.
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }
}
