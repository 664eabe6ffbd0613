package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dorvobex.lite.R;
import com.dorvobex.lite.utils.views.SetelTextInputLayout;

/**
 * Holds the views of fragment_register, rooted at a ScrollView. All twenty-one child views are
 * required; constructor argument order differs from field order, so additions must match both
 * lists exactly.
 */
public final class RegisterBinding implements ViewBinding {
  @NonNull
  private final ScrollView root;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final Button helpButton;

  @NonNull
  public final CheckBox subscriptionCheckBox;

  @NonNull
  public final TextView subscriptionText;

  @NonNull
  public final LinearLayout subscriptionLayout;

  @NonNull
  public final CheckBox tncCheckBox;

  @NonNull
  public final TextInputEditText dateOfBirthEditText;

  @NonNull
  public final TextInputLayout dateOfBirthLayout;

  @NonNull
  public final TextInputEditText emailEditText;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputEditText fullNameEditText;

  @NonNull
  public final TextInputLayout fullNameLayout;

  @NonNull
  public final TextInputEditText idNumberEditText;

  @NonNull
  public final TextInputLayout idNumberLayout;

  @NonNull
  public final TextInputEditText idTypeEditText;

  @NonNull
  public final SetelTextInputLayout idTypeLayout;

  @NonNull
  public final TextView introduceText;

  @NonNull
  public final LinearLayout registrationFieldsLayout;

  @NonNull
  public final TextView tncText;

  @NonNull
  public final TextView tncWarningText;

  @NonNull
  public final Toolbar toolbar;

  private RegisterBinding(@NonNull ScrollView root, @NonNull Button continueButton,
      @NonNull Button helpButton, @NonNull CheckBox subscriptionCheckBox,
      @NonNull CheckBox tncCheckBox, @NonNull TextInputEditText dateOfBirthEditText,
      @NonNull TextInputEditText emailEditText, @NonNull TextInputEditText fullNameEditText,
      @NonNull TextInputEditText idNumberEditText, @NonNull TextInputEditText idTypeEditText,
      @NonNull LinearLayout registrationFieldsLayout, @NonNull LinearLayout subscriptionLayout,
      @NonNull TextView subscriptionText, @NonNull TextView tncText,
      @NonNull TextView tncWarningText, @NonNull TextView introduceText,
      @NonNull TextInputLayout dateOfBirthLayout, @NonNull TextInputLayout emailLayout,
      @NonNull TextInputLayout fullNameLayout, @NonNull TextInputLayout idNumberLayout,
      @NonNull SetelTextInputLayout idTypeLayout, @NonNull Toolbar toolbar) {
    this.root = root;
    this.continueButton = continueButton;
    this.helpButton = helpButton;
    this.subscriptionCheckBox = subscriptionCheckBox;
    this.subscriptionText = subscriptionText;
    this.subscriptionLayout = subscriptionLayout;
    this.tncCheckBox = tncCheckBox;
    this.dateOfBirthEditText = dateOfBirthEditText;
    this.dateOfBirthLayout = dateOfBirthLayout;
    this.emailEditText = emailEditText;
    this.emailLayout = emailLayout;
    this.fullNameEditText = fullNameEditText;
    this.fullNameLayout = fullNameLayout;
    this.idNumberEditText = idNumberEditText;
    this.idNumberLayout = idNumberLayout;
    this.idTypeEditText = idTypeEditText;
    this.idTypeLayout = idTypeLayout;
    this.introduceText = introduceText;
    this.registrationFieldsLayout = registrationFieldsLayout;
    this.tncText = tncText;
    this.tncWarningText = tncWarningText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static RegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand; with attachToParent true, a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Lookups follow the resource id order, not screen order, and stop at the first null; the
    // error names only that one view even if more are absent.
    missingId: {
      id = R.id.button_continue;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.button_help;
      Button helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.checkbox_subscription;
      CheckBox subscriptionCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionCheckBox == null) {
        break missingId;
      }

      id = R.id.checkbox_tnc;
      CheckBox tncCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (tncCheckBox == null) {
        break missingId;
      }

      id = R.id.edit_text_date_of_birth;
      TextInputEditText dateOfBirthEditText = ViewBindings.findChildViewById(rootView, id);
      if (dateOfBirthEditText == null) {
        break missingId;
      }

      id = R.id.edit_text_email;
      TextInputEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.edit_text_full_name;
      TextInputEditText fullNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (fullNameEditText == null) {
        break missingId;
      }

      id = R.id.edit_text_id_number;
      TextInputEditText idNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (idNumberEditText == null) {
        break missingId;
      }

      id = R.id.edit_text_id_type;
      TextInputEditText idTypeEditText = ViewBindings.findChildViewById(rootView, id);
      if (idTypeEditText == null) {
        break missingId;
      }

      id = R.id.layout_registration_fields;
      LinearLayout registrationFieldsLayout = ViewBindings.findChildViewById(rootView, id);
      if (registrationFieldsLayout == null) {
        break missingId;
      }

      id = R.id.layout_subscription;
      LinearLayout subscriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionLayout == null) {
        break missingId;
      }

      id = R.id.text_subscription;
      TextView subscriptionText = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionText == null) {
        break missingId;
      }

      id = R.id.textView_tnc;
      TextView tncText = ViewBindings.findChildViewById(rootView, id);
      if (tncText == null) {
        break missingId;
      }

      id = R.id.textView_tnc_warning;
      TextView tncWarningText = ViewBindings.findChildViewById(rootView, id);
      if (tncWarningText == null) {
        break missingId;
      }

      id = R.id.textview_introduce_yourself;
      TextView introduceText = ViewBindings.findChildViewById(rootView, id);
      if (introduceText == null) {
        break missingId;
      }

      id = R.id.til_date_of_birth;
      TextInputLayout dateOfBirthLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateOfBirthLayout == null) {
        break missingId;
      }

      id = R.id.til_email;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.til_full_name;
      TextInputLayout fullNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (fullNameLayout == null) {
        break missingId;
      }

      id = R.id.til_id_number;
      TextInputLayout idNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (idNumberLayout == null) {
        break missingId;
      }

      // The id type layout must be a SetelTextInputLayout, unlike the other input layouts, which
      // may be any TextInputLayout; another type here fails at this assignment with a
      // ClassCastException.
      id = R.id.til_id_type;
      SetelTextInputLayout idTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (idTypeLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The ScrollView cast runs after all lookups succeed; a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new RegisterBinding((ScrollView) rootView, continueButton, helpButton,
          subscriptionCheckBox, tncCheckBox, dateOfBirthEditText, emailEditText, fullNameEditText,
          idNumberEditText, idTypeEditText, registrationFieldsLayout, subscriptionLayout,
          subscriptionText, tncText, tncWarningText, introduceText, dateOfBirthLayout, emailLayout,
          fullNameLayout, idNumberLayout, idTypeLayout, toolbar);
    }
    // id holds the failed lookup, because each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
