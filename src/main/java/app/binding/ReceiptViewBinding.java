/*
 * Binds a receipt summary whose root is a ZigzagView from the zigzagview library, holding 28
 * required children: a status badge, station and share info groups, invoice and date rows, an item
 * list, totals, dividers and a view-full-receipt button. Only bind is offered, so the receipt must
 * already be inflated before its children can be resolved. bind walks the IDs in a fixed order,
 * returns a binding only if every one is found, and then casts the root. Several fields drop a
 * word that appears in their IDs, so field names cannot be used to infer resource IDs.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvobex.lite.R;
import com.dorvobex.lite.utils.views.BadgeView;

import ir.beigirad.zigzagview.ZigzagView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReceiptViewBinding implements ViewBinding {
  /**
   * Kept as ZigzagView, not View, so getRoot can return the library type. bind throws
   * ClassCastException if the given root is any other class.
   */
  private final ZigzagView rootView;

  /**
   * BadgeView's lookup goes through the same generic cast as the others, so the ID must point at
   * that class or a subclass.
   */
  public final BadgeView badgeViewReceiptStatus;

  public final Button buttonViewFullReceipt;

  /**
   * Groups are ConstraintLayout helpers that are not drawn. Setting visibility on one applies it
   * to every view it references, so a whole block can be shown or hidden with one call.
   */
  public final Group groupItemTotal;

  public final Group groupShareInfo;

  public final Group groupStationInfo;

  /**
   * These use the same guideline IDs as ReceiptProductItemBinding, resolved only within this
   * receipt's root.
   */
  public final Guideline guideline65;

  public final Guideline guideline70;

  public final ImageView imageViewShare;

  public final LinearLayout layoutViewFullReceipt;

  public final RecyclerView recyclerViewItems;

  public final TextView textViewDateTime;

  public final TextView textViewDateTimeLabel;

  public final TextView textViewGrandTotal;

  public final TextView textViewInvoiceNo;

  public final TextView textViewInvoiceNoLabel;

  public final TextView textViewItemLabel;

  public final TextView textViewOrderDetailsLabel;

  public final TextView textViewRefuelledAtLabel;

  public final TextView textViewShareMemberName;

  public final TextView textViewStationName;

  public final TextView textViewTotalAmount;

  public final TextView textViewTotalAmountLabel;

  /**
   * The three numbered dividers differ only by ID, and each field's number matches its ID,
   * view_divider_1 to view_divider_3.
   */
  public final View viewDivider1;

  public final View viewDivider2;

  public final View viewDivider3;

  public final View viewDividerFullReceipt;

  public final View viewDividerGrandTotal;

  public final View viewDividerShare;

  private ReceiptViewBinding(ZigzagView rootView,
      BadgeView badgeViewReceiptStatus, Button buttonViewFullReceipt,
      Group groupItemTotal, Group groupShareInfo,
      Group groupStationInfo, Guideline guideline65,
      Guideline guideline70, ImageView imageViewShare,
      LinearLayout layoutViewFullReceipt, RecyclerView recyclerViewItems,
      TextView textViewDateTime, TextView textViewDateTimeLabel,
      TextView textViewGrandTotal, TextView textViewInvoiceNo,
      TextView textViewInvoiceNoLabel, TextView textViewItemLabel,
      TextView textViewOrderDetailsLabel, TextView textViewRefuelledAtLabel,
      TextView textViewShareMemberName, TextView textViewStationName,
      TextView textViewTotalAmount, TextView textViewTotalAmountLabel,
      View viewDivider1, View viewDivider2, View viewDivider3,
      View viewDividerFullReceipt, View viewDividerGrandTotal,
      View viewDividerShare) {
    this.rootView = rootView;
    this.badgeViewReceiptStatus = badgeViewReceiptStatus;
    this.buttonViewFullReceipt = buttonViewFullReceipt;
    this.groupItemTotal = groupItemTotal;
    this.groupShareInfo = groupShareInfo;
    this.groupStationInfo = groupStationInfo;
    this.guideline65 = guideline65;
    this.guideline70 = guideline70;
    this.imageViewShare = imageViewShare;
    this.layoutViewFullReceipt = layoutViewFullReceipt;
    this.recyclerViewItems = recyclerViewItems;
    this.textViewDateTime = textViewDateTime;
    this.textViewDateTimeLabel = textViewDateTimeLabel;
    this.textViewGrandTotal = textViewGrandTotal;
    this.textViewInvoiceNo = textViewInvoiceNo;
    this.textViewInvoiceNoLabel = textViewInvoiceNoLabel;
    this.textViewItemLabel = textViewItemLabel;
    this.textViewOrderDetailsLabel = textViewOrderDetailsLabel;
    this.textViewRefuelledAtLabel = textViewRefuelledAtLabel;
    this.textViewShareMemberName = textViewShareMemberName;
    this.textViewStationName = textViewStationName;
    this.textViewTotalAmount = textViewTotalAmount;
    this.textViewTotalAmountLabel = textViewTotalAmountLabel;
    this.viewDivider1 = viewDivider1;
    this.viewDivider2 = viewDivider2;
    this.viewDivider3 = viewDivider3;
    this.viewDividerFullReceipt = viewDividerFullReceipt;
    this.viewDividerGrandTotal = viewDividerGrandTotal;
    this.viewDividerShare = viewDividerShare;
  }

  @Override
  public ZigzagView getRoot() {
    return rootView;
  }

  public static ReceiptViewBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.badgeView_receipt_status;
      // This is the first lookup. The order of lookups sets which ID the exception names when
      // several are missing, so reordering changes the error message but not the success result.
      BadgeView badgeViewReceiptStatus = ViewBindings.findChildViewById(rootView, id);
      if (badgeViewReceiptStatus == null) {
        break missingId;
      }

      id = R.id.button_view_full_receipt;
      Button buttonViewFullReceipt = ViewBindings.findChildViewById(rootView, id);
      if (buttonViewFullReceipt == null) {
        break missingId;
      }

      id = R.id.group_item_total;
      Group groupItemTotal = ViewBindings.findChildViewById(rootView, id);
      if (groupItemTotal == null) {
        break missingId;
      }

      // The field is groupShareInfo but the ID has an extra segment. The same holds for
      // imageViewShare, textViewShareMemberName and viewDividerShare, so renaming that segment in
      // the layout must be matched in all four lookups.
      id = R.id.group_setel_share_info;
      Group groupShareInfo = ViewBindings.findChildViewById(rootView, id);
      if (groupShareInfo == null) {
        break missingId;
      }

      id = R.id.group_station_info;
      Group groupStationInfo = ViewBindings.findChildViewById(rootView, id);
      if (groupStationInfo == null) {
        break missingId;
      }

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

      id = R.id.imageView_setel_share;
      ImageView imageViewShare = ViewBindings.findChildViewById(rootView, id);
      if (imageViewShare == null) {
        break missingId;
      }

      id = R.id.layout_view_full_receipt;
      LinearLayout layoutViewFullReceipt = ViewBindings.findChildViewById(rootView, id);
      if (layoutViewFullReceipt == null) {
        break missingId;
      }

      id = R.id.recyclerView_items;
      // Only the list widget is bound. No adapter or layout manager is set here, so the caller
      // must supply both before the list shows any items.
      RecyclerView recyclerViewItems = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewItems == null) {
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

      id = R.id.textView_invoice_no;
      TextView textViewInvoiceNo = ViewBindings.findChildViewById(rootView, id);
      if (textViewInvoiceNo == null) {
        break missingId;
      }

      id = R.id.textView_invoice_no_label;
      TextView textViewInvoiceNoLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewInvoiceNoLabel == null) {
        break missingId;
      }

      id = R.id.textView_item_label;
      TextView textViewItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewItemLabel == null) {
        break missingId;
      }

      id = R.id.textView_order_details_label;
      TextView textViewOrderDetailsLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewOrderDetailsLabel == null) {
        break missingId;
      }

      id = R.id.textView_refuelled_at_label;
      TextView textViewRefuelledAtLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewRefuelledAtLabel == null) {
        break missingId;
      }

      id = R.id.textView_setel_share_member_name;
      TextView textViewShareMemberName = ViewBindings.findChildViewById(rootView, id);
      if (textViewShareMemberName == null) {
        break missingId;
      }

      id = R.id.textView_station_name;
      TextView textViewStationName = ViewBindings.findChildViewById(rootView, id);
      if (textViewStationName == null) {
        break missingId;
      }

      id = R.id.textView_total_amount;
      TextView textViewTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalAmount == null) {
        break missingId;
      }

      id = R.id.textView_total_amount_label;
      TextView textViewTotalAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalAmountLabel == null) {
        break missingId;
      }

      // The divider fields are plain View, so whatever widget class sits under their IDs is
      // accepted and only a missing ID fails.
      id = R.id.view_divider_1;
      View viewDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider1 == null) {
        break missingId;
      }

      id = R.id.view_divider_2;
      View viewDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider2 == null) {
        break missingId;
      }

      id = R.id.view_divider_3;
      View viewDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider3 == null) {
        break missingId;
      }

      id = R.id.view_divider_full_receipt;
      View viewDividerFullReceipt = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerFullReceipt == null) {
        break missingId;
      }

      id = R.id.view_divider_grand_total;
      View viewDividerGrandTotal = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerGrandTotal == null) {
        break missingId;
      }

      id = R.id.view_divider_setel_share;
      View viewDividerShare = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerShare == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Swapping two of the same type, such as
      // two TextViews, would still compile but would bind each field to the wrong view.
      return new ReceiptViewBinding((ZigzagView) rootView, badgeViewReceiptStatus,
          buttonViewFullReceipt, groupItemTotal, groupShareInfo, groupStationInfo,
          guideline65, guideline70, imageViewShare, layoutViewFullReceipt, recyclerViewItems,
          textViewDateTime, textViewDateTimeLabel, textViewGrandTotal, textViewInvoiceNo,
          textViewInvoiceNoLabel, textViewItemLabel, textViewOrderDetailsLabel,
          textViewRefuelledAtLabel, textViewShareMemberName, textViewStationName,
          textViewTotalAmount, textViewTotalAmountLabel, viewDivider1, viewDivider2, viewDivider3,
          viewDividerFullReceipt, viewDividerGrandTotal, viewDividerShare);
    }
    // getResourceName turns the failing int ID back into package:id/name form. For example, a
    // missing view_divider_3 yields a message ending in id/view_divider_3. It runs only on
    // failure, so the success path builds no strings.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
