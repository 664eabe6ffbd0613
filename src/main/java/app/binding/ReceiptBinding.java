/*
 * Holds the eight required views of a receipt body, found by resource id under one root, in public
 * final fields. The static bind looks the ids up in a fixed order and checks each result for null.
 * The first missing view ends the search and is reported by its resource name in a
 * NullPointerException. Only when every view is found is the root cast to ConstraintLayout and
 * passed, with the views, to the private constructor; getRoot hands that root back.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import com.dorvobex.lite.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds a full receipt's body, whose root is a ConstraintLayout: the shared wallet's member, the
 * items, the totals, the station, the date and the invoice number.
 */
public final class ReceiptBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which narrows the interface's View return type to
   * ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final Group groupSetelShareInfo;

  public final RecyclerView recyclerViewItems;

  public final TextView textViewDateTime;

  public final TextView textViewFuelStation;

  public final TextView textViewGrandTotal;

  public final TextView textViewInvoiceNumber;

  public final TextView textViewSetelShareMember;

  public final TextView textViewTotalPaid;

  /**
   * Private, so bind is the only way to build a binding, and a binding never holds a null view.
   */
  private ReceiptBinding(ConstraintLayout rootView, Group groupSetelShareInfo,
      RecyclerView recyclerViewItems, TextView textViewDateTime,
      TextView textViewFuelStation, TextView textViewGrandTotal, TextView textViewInvoiceNumber,
      TextView textViewSetelShareMember, TextView textViewTotalPaid) {
    this.rootView = rootView;
    this.groupSetelShareInfo = groupSetelShareInfo;
    this.recyclerViewItems = recyclerViewItems;
    this.textViewDateTime = textViewDateTime;
    this.textViewFuelStation = textViewFuelStation;
    this.textViewGrandTotal = textViewGrandTotal;
    this.textViewInvoiceNumber = textViewInvoiceNumber;
    this.textViewSetelShareMember = textViewSetelShareMember;
    this.textViewTotalPaid = textViewTotalPaid;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ReceiptBinding bind(View rootView) {
    // Declared outside the labelled block so that after a break it still holds the id whose lookup
    // failed.
    int id;
    // A break from this block skips the return and falls through to the error. For example, if
    // textView_fuel_station is absent, the first three lookups succeed, id is left at the
    // station's id, and the exception names it.
    missingId: {
      id = R.id.group_setel_share_info;
      Group groupSetelShareInfo = ViewBindings.findChildViewById(rootView, id);
      if (groupSetelShareInfo == null) {
        break missingId;
      }

      id = R.id.recyclerView_items;
      RecyclerView recyclerViewItems = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewItems == null) {
        break missingId;
      }

      id = R.id.textView_date_time;
      TextView textViewDateTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewDateTime == null) {
        break missingId;
      }

      id = R.id.textView_fuel_station;
      TextView textViewFuelStation = ViewBindings.findChildViewById(rootView, id);
      if (textViewFuelStation == null) {
        break missingId;
      }

      id = R.id.textView_grand_total;
      TextView textViewGrandTotal = ViewBindings.findChildViewById(rootView, id);
      if (textViewGrandTotal == null) {
        break missingId;
      }

      id = R.id.textView_invoice_number;
      TextView textViewInvoiceNumber = ViewBindings.findChildViewById(rootView, id);
      if (textViewInvoiceNumber == null) {
        break missingId;
      }

      id = R.id.textView_setel_share_member;
      TextView textViewSetelShareMember = ViewBindings.findChildViewById(rootView, id);
      if (textViewSetelShareMember == null) {
        break missingId;
      }

      id = R.id.textView_total_paid;
      TextView textViewTotalPaid = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalPaid == null) {
        break missingId;
      }

      // The cast runs only after every lookup has passed, so a root that is not a ConstraintLayout
      // fails here with a ClassCastException rather than a missing-id error.
      return new ReceiptBinding((ConstraintLayout) rootView, groupSetelShareInfo,
          recyclerViewItems, textViewDateTime, textViewFuelStation,
          textViewGrandTotal, textViewInvoiceNumber, textViewSetelShareMember, textViewTotalPaid);
    }
    // Turns the numeric id into its full resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
