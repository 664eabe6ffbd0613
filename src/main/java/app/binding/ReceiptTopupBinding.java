/*
 * Binds fragment_receipt_topup, a CoordinatorLayout screen. It has a collapsing app bar with a
 * toolbar; a scrolling body of label and value texts for date, transaction id, wallet balance and
 * grand total; a status badge; a notice view; two buttons; and an embedded payment details card
 * with its own binding. inflate creates the tree and calls bind. bind looks up each child by id in
 * a fixed order and throws on the first one missing. The root itself fills the coordinator field
 * without a lookup, so getRoot() and coordinator always return the same object.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dorvobex.lite.R;
import com.dorvobex.lite.utils.views.BadgeView;
import com.dorvobex.lite.utils.views.NoticeComponentView;

public final class ReceiptTopupBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  /**
   * appbarLayout, collapsingToolbarLayout and toolbar are each separate required lookups, so
   * removing any one of them from the layout makes bind throw, even if the others remain.
   */
  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final Button buttonHelp;

  @NonNull
  public final Button buttonResendEmailReceipt;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  /**
   * Not found by id: bind sets this field to the root itself. findChildViewById searches only
   * below the root, so it could never return the root.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * These guidelines hold no content but are still required; a layout without guideline_65 or
   * guideline_70 cannot be bound.
   */
  @NonNull
  public final Guideline guideline65;

  @NonNull
  public final Guideline guideline70;

  /**
   * This is a nested binding for the payment details include. Its views are reached through this
   * field, not through fields of this class.
   */
  @NonNull
  public final PaymentMethodCardBinding layoutPaymentDetails;

  @NonNull
  public final LinearLayout layoutStatus;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * NoticeComponentView and BadgeView are app view classes. bind assigns the looked-up view to
   * these types, so a view with the right id but another class fails with ClassCastException
   * instead of the missing-view error.
   */
  @NonNull
  public final NoticeComponentView noticeComponentView;

  /**
   * Date, transaction id and wallet balance each come as a value text and a separate label text,
   * and each of the six is required on its own.
   */
  @NonNull
  public final TextView textViewDateTime;

  @NonNull
  public final TextView textViewDateTimeLabel;

  @NonNull
  public final TextView textViewGrandTotal;

  @NonNull
  public final BadgeView textViewStatusBadge;

  @NonNull
  public final TextView textViewTransactionDetailsLabel;

  @NonNull
  public final TextView textViewTransactionId;

  @NonNull
  public final TextView textViewTransactionIdLabel;

  @NonNull
  public final TextView textViewWalletBalance;

  @NonNull
  public final TextView textViewWalletBalanceLabel;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Both dividers are typed as plain View, so a view of any class with these ids is accepted.
   */
  @NonNull
  public final View viewDividerGrandTotal;

  @NonNull
  public final View viewDividerWalletBalance;

  private ReceiptTopupBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbarLayout,
      @NonNull Button buttonHelp, @NonNull Button buttonResendEmailReceipt,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull CoordinatorLayout coordinator,
      @NonNull Guideline guideline65, @NonNull Guideline guideline70,
      @NonNull PaymentMethodCardBinding layoutPaymentDetails, @NonNull LinearLayout layoutStatus,
      @NonNull NestedScrollView nestedScrollView, @NonNull NoticeComponentView noticeComponentView,
      @NonNull TextView textViewDateTime, @NonNull TextView textViewDateTimeLabel,
      @NonNull TextView textViewGrandTotal, @NonNull BadgeView textViewStatusBadge,
      @NonNull TextView textViewTransactionDetailsLabel, @NonNull TextView textViewTransactionId,
      @NonNull TextView textViewTransactionIdLabel, @NonNull TextView textViewWalletBalance,
      @NonNull TextView textViewWalletBalanceLabel, @NonNull Toolbar toolbar,
      @NonNull View viewDividerGrandTotal, @NonNull View viewDividerWalletBalance) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.buttonHelp = buttonHelp;
    this.buttonResendEmailReceipt = buttonResendEmailReceipt;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.coordinator = coordinator;
    this.guideline65 = guideline65;
    this.guideline70 = guideline70;
    this.layoutPaymentDetails = layoutPaymentDetails;
    this.layoutStatus = layoutStatus;
    this.nestedScrollView = nestedScrollView;
    this.noticeComponentView = noticeComponentView;
    this.textViewDateTime = textViewDateTime;
    this.textViewDateTimeLabel = textViewDateTimeLabel;
    this.textViewGrandTotal = textViewGrandTotal;
    this.textViewStatusBadge = textViewStatusBadge;
    this.textViewTransactionDetailsLabel = textViewTransactionDetailsLabel;
    this.textViewTransactionId = textViewTransactionId;
    this.textViewTransactionIdLabel = textViewTransactionIdLabel;
    this.textViewWalletBalance = textViewWalletBalance;
    this.textViewWalletBalanceLabel = textViewWalletBalanceLabel;
    this.toolbar = toolbar;
    this.viewDividerGrandTotal = viewDividerGrandTotal;
    this.viewDividerWalletBalance = viewDividerWalletBalance;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReceiptTopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. addView does it only when attachToParent is true, and
    // that case needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_receipt_topup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReceiptTopupBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below first stores its id, then breaks out of this labelled block on null, so
    // the error path always knows which view was missing.
    missingId: {
      id = R.id.appbarLayout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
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
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      // No id is assigned and no null check is made here, since the root is a parameter and not a
      // lookup. This step can only fail by ClassCastException, when the root is not a
      // CoordinatorLayout.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.guideline_65;
      Guideline guideline65 = ViewBindings.findChildViewById(rootView, id);
      if (guideline65 == null) {
        break missingId;
      }

      id = R.id.guideline_70;
      Guideline guideline70 = ViewBindings.findChildViewById(rootView, id);
      if (guideline70 == null) {
        break missingId;
      }

      id = R.id.layout_payment_details;
      // The include is null-checked as a plain View first, so a missing include reports
      // layout_payment_details. After that, PaymentMethodCardBinding.bind takes over the card's
      // children, and anything it throws stops this bind before layout_status is looked up.
      View layoutPaymentDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaymentDetails == null) {
        break missingId;
      }
      PaymentMethodCardBinding binding_layoutPaymentDetails = PaymentMethodCardBinding.bind(layoutPaymentDetails);

      id = R.id.layout_status;
      LinearLayout layoutStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatus == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.noticeComponentView;
      NoticeComponentView noticeComponentView = ViewBindings.findChildViewById(rootView, id);
      if (noticeComponentView == null) {
        break missingId;
      }

      id = R.id.textView_date_time;
      TextView textViewDateTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewDateTime == null) {
        break missingId;
      }

      id = R.id.textView_date_time_label;
      TextView textViewDateTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewDateTimeLabel == null) {
        break missingId;
      }

      id = R.id.textView_grand_total;
      TextView textViewGrandTotal = ViewBindings.findChildViewById(rootView, id);
      if (textViewGrandTotal == null) {
        break missingId;
      }

      id = R.id.textView_status_badge;
      BadgeView textViewStatusBadge = ViewBindings.findChildViewById(rootView, id);
      if (textViewStatusBadge == null) {
        break missingId;
      }

      id = R.id.textView_transaction_details_label;
      TextView textViewTransactionDetailsLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewTransactionDetailsLabel == null) {
        break missingId;
      }

      id = R.id.textView_transaction_id;
      TextView textViewTransactionId = ViewBindings.findChildViewById(rootView, id);
      if (textViewTransactionId == null) {
        break missingId;
      }

      id = R.id.textView_transaction_id_label;
      TextView textViewTransactionIdLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewTransactionIdLabel == null) {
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

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_divider_grand_total;
      View viewDividerGrandTotal = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerGrandTotal == null) {
        break missingId;
      }

      id = R.id.view_divider_wallet_balance;
      View viewDividerWalletBalance = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerWalletBalance == null) {
        break missingId;
      }

      // rootView is cast again for the rootView field, so it and coordinator end up as the same
      // CoordinatorLayout.
      return new ReceiptTopupBinding((CoordinatorLayout) rootView, appbarLayout, buttonHelp,
          buttonResendEmailReceipt, collapsingToolbarLayout, coordinator, guideline65, guideline70,
          binding_layoutPaymentDetails, layoutStatus, nestedScrollView, noticeComponentView,
          textViewDateTime, textViewDateTimeLabel, textViewGrandTotal, textViewStatusBadge,
          textViewTransactionDetailsLabel, textViewTransactionId, textViewTransactionIdLabel,
          textViewWalletBalance, textViewWalletBalanceLabel, toolbar, viewDividerGrandTotal,
          viewDividerWalletBalance);
    }
    // Example: if only view_divider_wallet_balance is missing, every earlier lookup and the nested
    // payment-card bind succeed, and id ends as R.id.view_divider_wallet_balance, so the message
    // names that id. If toolbar is also missing, toolbar is reported instead, because it is
    // checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
