/*
 * Binds a row layout whose root is a LinearLayout holding a CheckBox and a divider View. inflate
 * builds the row and hands its root to bind. bind looks up both children and throws, naming the
 * id, if either is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zendesk.chat.R;

public final class PaymentHistorySelectTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final View divider;

  private PaymentHistorySelectTypeBinding(@NonNull LinearLayout rootLayout,
      @NonNull CheckBox checkbox, @NonNull View divider) {
    this.rootLayout = rootLayout;
    this.checkbox = checkbox;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * The inflater is called with attachToRoot false even when attaching, so the returned view is
   * the row's own root for bind, while parent still supplies its layout params. When
   * attachToParent is true, parent must be non-null.
   */
  @NonNull
  public static PaymentHistorySelectTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from com.dorvobex.lite.R, while the checkbox id in bind comes from
    // zendesk.chat.R. Both ids must be present in the inflated layout.
    View root = inflater.inflate(com.dorvobex.lite.R.layout.item_payment_history_select_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentHistorySelectTypeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = com.dorvobex.lite.R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed, so a wrong root type
      // surfaces as ClassCastException here.
      return new PaymentHistorySelectTypeBinding((LinearLayout) rootView, checkbox, divider);
    }
    // As in the other bindings, id holds the last id tried; if checkbox is missing, the divider is
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
