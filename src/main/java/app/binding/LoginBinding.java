/*
 * Binds the fragment_login layout, rooted in a LinearLayout, to five required child views found by
 * resource ID. inflate builds the layout unattached, optionally adds it to the parent and
 * delegates to bind. bind throws NullPointerException naming the first missing ID instead of
 * returning a partly filled binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.dorvobex.lite.utils.views.SetelEditText;

public final class LoginBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button buttonContinue;

  public final Button buttonHelp;

  public final SetelEditText editTextPhone;

  public final TextInputLayout textInputLayoutPhone;

  public final Toolbar toolbar;

  private LoginBinding(LinearLayout rootView, Button buttonContinue, Button buttonHelp,
      SetelEditText editTextPhone, TextInputLayout textInputLayoutPhone, Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.buttonHelp = buttonHelp;
    this.editTextPhone = editTextPhone;
    this.textInputLayoutPhone = textInputLayoutPhone;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run button_continue, button_help, editText_phone, textInputLayout_phone, toolbar in
   * that order. id holds the one being checked, so the first absent view is the one named in the
   * exception.
   */
  public static LoginBinding bind(View rootView) {
    int id;
    missingId: {
      id = com.dorvobex.lite.R.id.button_continue;
      Button buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = com.dorvobex.lite.R.id.button_help;
      Button buttonHelp = ViewBindings.findChildViewById(rootView, id);
      if (buttonHelp == null) {
        break missingId;
      }

      id = com.dorvobex.lite.R.id.editText_phone;
      // findChildViewById takes its type from the variable it is assigned to. A view of another
      // class under editText_phone therefore fails with ClassCastException rather than the
      // missing-ID error.
      SetelEditText editTextPhone = ViewBindings.findChildViewById(rootView, id);
      if (editTextPhone == null) {
        break missingId;
      }

      id = com.dorvobex.lite.R.id.textInputLayout_phone;
      TextInputLayout textInputLayoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutPhone == null) {
        break missingId;
      }

      id = com.dorvobex.lite.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast requires fragment_login to have a LinearLayout root, matching getRoot's
      // return type.
      return new LoginBinding((LinearLayout) rootView, buttonContinue, buttonHelp, editTextPhone,
          textInputLayoutPhone, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * attachToParent true needs a non-null parent, since addView is called on it directly.
   */
  public static LoginBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(com.dorvobex.lite.R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
