/*
 * Binds the item_amount layout to three typed text views under a ConstraintLayout root. inflate
 * creates the views and delegates to bind. bind resolves each id in turn and throws a
 * NullPointerException naming the first id it cannot find; otherwise it returns a binding whose
 * final fields stay fixed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvobex.lite.R;

public final class AmountItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textAmount;

  @NonNull
  public final TextView textCurrency;

  @NonNull
  public final TextView textOther;

  private AmountItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textAmount,
      @NonNull TextView textCurrency, @NonNull TextView textOther) {
    this.rootView = rootView;
    this.textAmount = textAmount;
    this.textCurrency = textCurrency;
    this.textOther = textOther;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AmountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent contribute layout parameters while the root stays
    // detached until the optional addView below.
    View root = inflater.inflate(R.layout.item_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AmountItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Lookups run in field order, so if both textView_amount and textView_currency are missing,
      // only textView_amount is reported.
      id = R.id.textView_amount;
      TextView textAmount = ViewBindings.findChildViewById(rootView, id);
      if (textAmount == null) {
        break missingId;
      }

      id = R.id.textView_currency;
      TextView textCurrency = ViewBindings.findChildViewById(rootView, id);
      if (textCurrency == null) {
        break missingId;
      }

      id = R.id.textView_other;
      TextView textOther = ViewBindings.findChildViewById(rootView, id);
      if (textOther == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; the cast fails otherwise, even though all
      // three children resolved.
      return new AmountItemBinding((ConstraintLayout) rootView, textAmount, textCurrency,
          textOther);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
