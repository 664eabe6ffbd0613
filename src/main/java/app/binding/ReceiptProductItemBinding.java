/*
 * Binds one receipt line item inside a ConstraintLayout root: a title, a description, a
 * subsidised-item description, a price, and a LinearLayout for sub-items, positioned against two
 * Guidelines. inflate loads the item layout and can attach the result to a parent, while bind
 * resolves the seven children and is the step both paths share. Every ID, the guidelines included,
 * must be present for bind to succeed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.dorvobex.lite.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReceiptProductItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Guidelines are never drawn and only anchor other views. They are bound here because their IDs
   * are required, so removing one from the layout makes bind fail.
   */
  public final Guideline guideline65;

  public final Guideline guideline70;

  /**
   * Only the container is bound. Views later placed inside it get no fields here and must be
   * tracked by whoever adds them.
   */
  public final LinearLayout layoutSubItems;

  public final TextView textViewItemDescription;

  public final TextView textViewItemPrice;

  public final TextView textViewItemTitle;

  public final TextView textViewSubsidisedItemDescription;

  private ReceiptProductItemBinding(ConstraintLayout rootView,
      Guideline guideline65, Guideline guideline70,
      LinearLayout layoutSubItems, TextView textViewItemDescription,
      TextView textViewItemPrice, TextView textViewItemTitle,
      TextView textViewSubsidisedItemDescription) {
    this.rootView = rootView;
    this.guideline65 = guideline65;
    this.guideline70 = guideline70;
    this.layoutSubItems = layoutSubItems;
    this.textViewItemDescription = textViewItemDescription;
    this.textViewItemPrice = textViewItemPrice;
    this.textViewItemTitle = textViewItemTitle;
    this.textViewSubsidisedItemDescription = textViewSubsidisedItemDescription;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ReceiptProductItemBinding inflate(LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false gives the item layout params from that parent
    // while leaving it unattached. attachToParent true adds it at once, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_receipt_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ReceiptProductItemBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // guideline_65 and guideline_70 are the same ID names that ReceiptViewBinding requires.
      // Lookups only search beneath the given root, so both layouts can use them without one
      // resolving the other's view.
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

      id = R.id.layout_sub_items;
      LinearLayout layoutSubItems = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubItems == null) {
        break missingId;
      }

      id = R.id.textView_item_description;
      TextView textViewItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewItemDescription == null) {
        break missingId;
      }

      id = R.id.textView_item_price;
      TextView textViewItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewItemPrice == null) {
        break missingId;
      }

      id = R.id.textView_item_title;
      TextView textViewItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewItemTitle == null) {
        break missingId;
      }

      id = R.id.textView_subsidised_item_description;
      // The subsidised description is required like the others, so a layout variant that omits it
      // cannot be bound by this class.
      TextView textViewSubsidisedItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubsidisedItemDescription == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all seven
      // lookups have succeeded.
      return new ReceiptProductItemBinding((ConstraintLayout) rootView, guideline65, guideline70,
          layoutSubItems, textViewItemDescription, textViewItemPrice, textViewItemTitle,
          textViewSubsidisedItemDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
