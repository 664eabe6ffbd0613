/*
 * Holds typed references to the children of an amount entry layout whose root is a
 * ConstraintLayout: a continue button, the amount field, its wrapping LinearLayout, a description
 * text and a currency text. The only entry point is bind. It takes a view that has already been
 * inflated, looks up each child by ID and returns an instance, so inflating the layout is left to
 * the caller. Every field is final and set once by the private constructor, so a binding always
 * points at the views found when it was built.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvobex.lite.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AmountInputBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button buttonContinue;

  public final EditText editTextAmount;

  public final LinearLayout layoutAmount;

  public final TextView textViewAmountDescription;

  public final TextView textViewCurrency;

  private AmountInputBinding(ConstraintLayout rootView, Button buttonContinue,
      EditText editTextAmount, LinearLayout layoutAmount,
      TextView textViewAmountDescription, TextView textViewCurrency) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.editTextAmount = editTextAmount;
    this.layoutAmount = layoutAmount;
    this.textViewAmountDescription = textViewAmountDescription;
    this.textViewCurrency = textViewCurrency;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AmountInputBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.button_continue;
      // findChildViewById is generic, so assigning its result to a Button inserts a cast. A view
      // with this ID but of another class throws ClassCastException here instead of reaching the
      // missing-ID path.
      Button buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.editText_amount;
      EditText editTextAmount = ViewBindings.findChildViewById(rootView, id);
      if (editTextAmount == null) {
        break missingId;
      }

      id = R.id.layout_amount;
      LinearLayout layoutAmount = ViewBindings.findChildViewById(rootView, id);
      if (layoutAmount == null) {
        break missingId;
      }

      id = R.id.textView_amount_description;
      TextView textViewAmountDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewAmountDescription == null) {
        break missingId;
      }

      id = R.id.textView_currency;
      TextView textViewCurrency = ViewBindings.findChildViewById(rootView, id);
      if (textViewCurrency == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed. A root that is not a
      // ConstraintLayout therefore throws ClassCastException only when every child exists.
      return new AmountInputBinding((ConstraintLayout) rootView, buttonContinue, editTextAmount,
          layoutAmount, textViewAmountDescription, textViewCurrency);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
