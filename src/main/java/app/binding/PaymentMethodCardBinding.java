/*
 * Binds a CardView that shows a payment method: an icon, the method name, a details label, and a
 * wallet balance with its label. Only bind is offered, so the card must already be inflated, for
 * example as part of a larger layout, before its five children can be resolved. bind returns a
 * binding only when all five IDs are present beneath the given view, and the CardView cast comes
 * last.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.dorvobex.lite.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PaymentMethodCardBinding implements ViewBinding {
  private final CardView rootView;

  public final ImageView imageViewPaymentMethod;

  public final TextView textViewPaymentDetailsLabel;

  public final TextView textViewPaymentMethod;

  public final TextView textViewWalletBalance;

  public final TextView textViewWalletBalanceLabel;

  private PaymentMethodCardBinding(CardView rootView,
      ImageView imageViewPaymentMethod,
      TextView textViewPaymentDetailsLabel, TextView textViewPaymentMethod,
      TextView textViewWalletBalance, TextView textViewWalletBalanceLabel) {
    this.rootView = rootView;
    this.imageViewPaymentMethod = imageViewPaymentMethod;
    this.textViewPaymentDetailsLabel = textViewPaymentDetailsLabel;
    this.textViewPaymentMethod = textViewPaymentMethod;
    this.textViewWalletBalance = textViewWalletBalance;
    this.textViewWalletBalanceLabel = textViewWalletBalanceLabel;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static PaymentMethodCardBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.imageView_payment_method;
      // ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself,
      // so this ID must sit on a child of the card.
      ImageView imageViewPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPaymentMethod == null) {
        break missingId;
      }

      id = R.id.textView_payment_details_label;
      TextView textViewPaymentDetailsLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewPaymentDetailsLabel == null) {
        break missingId;
      }

      id = R.id.textView_payment_method;
      TextView textViewPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (textViewPaymentMethod == null) {
        break missingId;
      }

      id = R.id.textView_wallet_balance;
      TextView textViewWalletBalance = ViewBindings.findChildViewById(rootView, id);
      if (textViewWalletBalance == null) {
        break missingId;
      }

      id = R.id.textView_wallet_balance_label;
      TextView textViewWalletBalanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewWalletBalanceLabel == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException, but only after all five children
      // have been found.
      return new PaymentMethodCardBinding((CardView) rootView, imageViewPaymentMethod,
          textViewPaymentDetailsLabel, textViewPaymentMethod, textViewWalletBalance,
          textViewWalletBalanceLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
