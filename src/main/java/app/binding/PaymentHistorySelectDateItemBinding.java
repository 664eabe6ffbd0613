/*
 * Binds one row of a date selection list, a LinearLayout that holds a divider and a RadioButton.
 * inflate creates the row from its layout without attaching it, adds it to the parent only on
 * request, and binds it. bind checks the divider first and either finds both views or throws a
 * NullPointerException naming the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvobex.lite.R;

public final class PaymentHistorySelectDateItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Typed as a plain View, so any view class at this ID is accepted without a cast failure.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RadioButton radioSelect;

  private PaymentHistorySelectDateItemBinding(@NonNull LinearLayout root, @NonNull View divider,
      @NonNull RadioButton radioSelect) {
    this.root = root;
    this.divider = divider;
    this.radioSelect = radioSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflating with attach set to false still uses parent for layout parameters; attachToParent
   * true needs a non-null parent, because addView is called on it.
   */
  @NonNull
  public static PaymentHistorySelectDateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_payment_history_select_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentHistorySelectDateItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.radio_select;
      RadioButton radioSelect = ViewBindings.findChildViewById(rootView, id);
      if (radioSelect == null) {
        break missingId;
      }

      // The row root must be a LinearLayout, or this cast throws ClassCastException.
      return new PaymentHistorySelectDateItemBinding((LinearLayout) rootView, divider, radioSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
