/*
 * Binds the item_phone_number layout, a ConstraintLayout root holding two text views and a divider
 * view, each required and found by resource ID. inflate builds the item unattached and optionally
 * adds it to the parent before delegating to bind. bind throws NullPointerException naming the
 * first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PhoneNumberItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView textViewPhoneCategory;

  public final TextView textViewPhoneNumber;

  /**
   * Typed as plain View, so any view class under view_divider_horizontal passes the lookup.
   */
  public final View viewDividerHorizontal;

  private PhoneNumberItemBinding(ConstraintLayout rootView, TextView textViewPhoneCategory,
      TextView textViewPhoneNumber, View viewDividerHorizontal) {
    this.rootView = rootView;
    this.textViewPhoneCategory = textViewPhoneCategory;
    this.textViewPhoneNumber = textViewPhoneNumber;
    this.viewDividerHorizontal = viewDividerHorizontal;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Three ordered lookups, with id tracking the current one. For example, a missing
   * textView_phone_number is reported by that ID after textView_phone_category has already been
   * found, and view_divider_horizontal is never searched.
   */
  public static PhoneNumberItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = com.dorvobex.lite.R.id.textView_phone_category;
      TextView textViewPhoneCategory = ViewBindings.findChildViewById(rootView, id);
      if (textViewPhoneCategory == null) {
        break missingId;
      }

      id = com.dorvobex.lite.R.id.textView_phone_number;
      TextView textViewPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (textViewPhoneNumber == null) {
        break missingId;
      }

      id = com.dorvobex.lite.R.id.view_divider_horizontal;
      View viewDividerHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerHorizontal == null) {
        break missingId;
      }

      return new PhoneNumberItemBinding((ConstraintLayout) rootView, textViewPhoneCategory,
          textViewPhoneNumber, viewDividerHorizontal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * With attachToParent false, parent is used only for layout params. The view is added to parent
   * only when attachToParent is true, which then needs parent to be non-null.
   */
  public static PhoneNumberItemBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(com.dorvobex.lite.R.layout.item_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
