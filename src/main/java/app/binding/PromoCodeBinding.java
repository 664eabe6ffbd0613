/*
 * Binds the fragment_promo_code layout, a LinearLayout root with three buttons, a Material text
 * input with its layout, and a toolbar. inflate creates the views and hands the root to bind. bind
 * checks each id in order and throws on the first one missing, so a returned binding has every
 * field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dorvobex.lite.R;

public final class PromoCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonContinue;

  @NonNull
  public final Button buttonHelp;

  @NonNull
  public final Button buttonNoCode;

  @NonNull
  public final TextInputEditText editTextPromoCode;

  @NonNull
  public final TextInputLayout promoCodeLayout;

  @NonNull
  public final Toolbar toolbar;

  private PromoCodeBinding(@NonNull LinearLayout rootView, @NonNull Button buttonContinue,
      @NonNull Button buttonHelp, @NonNull Button buttonNoCode,
      @NonNull TextInputEditText editTextPromoCode, @NonNull TextInputLayout promoCodeLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.buttonHelp = buttonHelp;
    this.buttonNoCode = buttonNoCode;
    this.editTextPromoCode = editTextPromoCode;
    this.promoCodeLayout = promoCodeLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the inflated root as the value passed to bind, while parent only
    // lends layout parameters.
    View root = inflater.inflate(R.layout.fragment_promo_code, parent, false);
    if (attachToParent) {
      // Requires a non-null parent, since a true attachToParent calls addView on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.button_continue;
      Button buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.button_help;
      Button buttonHelp = ViewBindings.findChildViewById(rootView, id);
      if (buttonHelp == null) {
        break missingId;
      }

      id = R.id.button_no_code;
      Button buttonNoCode = ViewBindings.findChildViewById(rootView, id);
      if (buttonNoCode == null) {
        break missingId;
      }

      // The edit text is looked up before its TextInputLayout, so if both ids are missing the
      // message names editText_promo_code.
      id = R.id.editText_promo_code;
      TextInputEditText editTextPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (editTextPromoCode == null) {
        break missingId;
      }

      // The id textInputLayout_promo_code maps to the field promoCodeLayout; the field name does
      // not match the id.
      id = R.id.textInputLayout_promo_code;
      TextInputLayout promoCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Buttons are passed in the order continue, help, no code. All three share the Button type,
      // so swapping them would compile but bind the wrong views.
      return new PromoCodeBinding((LinearLayout) rootView, buttonContinue, buttonHelp, buttonNoCode,
          editTextPromoCode, promoCodeLayout, toolbar);
    }
    // getResourceName turns the int id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
