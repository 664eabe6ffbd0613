/*
 * Binds a registration form held in a ScrollView: text fields for full name, email, date of birth,
 * ID type and ID number, each with its input layout, plus terms and subscription checkboxes with
 * their texts, continue and help buttons, an intro text and a toolbar. inflate builds the form
 * layout, adds it to the parent only on request, and passes its root to bind. bind resolves all
 * twenty-one child views in a fixed order and stops at the first missing one with a
 * NullPointerException that names its resource. It then calls the private constructor, whose
 * parameters follow bind's lookups rather than the field declarations.
 */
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
import com.dorvobex.lite.ui.view.SetelTextInputLayout;

/**
 * Holds final references only and changes no view state, so checked, enabled and visibility values
 * are those set by the layout until the caller changes them.
 */
public final class RegisterBinding implements ViewBinding {
  @NonNull
  private final ScrollView root;

  @NonNull
  public final Button buttonContinue;

  @NonNull
  public final Button buttonHelp;

  @NonNull
  public final CheckBox subscriptionCheckBox;

  @NonNull
  public final TextView subscriptionText;

  @NonNull
  public final LinearLayout subscriptionLayout;

  @NonNull
  public final CheckBox tncCheckBox;

  /**
   * Each edit text is paired with a TextInputLayout field, but the two are looked up separately,
   * so finding an edit text says nothing about whether its layout exists.
   */
  @NonNull
  public final TextInputEditText editTextDateOfBirth;

  @NonNull
  public final TextInputLayout tilDateOfBirth;

  @NonNull
  public final TextInputEditText editTextEmail;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputEditText editTextFullName;

  @NonNull
  public final TextInputLayout fullNameLayout;

  @NonNull
  public final TextInputEditText editTextIdNumber;

  @NonNull
  public final TextInputLayout tilIdNumber;

  @NonNull
  public final TextInputEditText editTextIdType;

  /**
   * Declared as SetelTextInputLayout, not TextInputLayout like the other input layouts, so the
   * view at til_id_type must be that class or a subclass for the cast in bind to succeed.
   */
  @NonNull
  public final SetelTextInputLayout tilIdType;

  @NonNull
  public final TextView introduceText;

  @NonNull
  public final LinearLayout registrationFieldsLayout;

  @NonNull
  public final TextView textViewTnc;

  @NonNull
  public final TextView textViewTncWarning;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameters come in runs of the same type, such as five TextInputEditTexts and four TextViews,
   * so a misplaced argument of matching type compiles but binds a field to the wrong view; bind
   * supplies arguments in its own lookup order.
   */
  private RegisterBinding(@NonNull ScrollView root, @NonNull Button buttonContinue,
      @NonNull Button buttonHelp, @NonNull CheckBox subscriptionCheckBox,
      @NonNull CheckBox tncCheckBox, @NonNull TextInputEditText editTextDateOfBirth,
      @NonNull TextInputEditText editTextEmail, @NonNull TextInputEditText editTextFullName,
      @NonNull TextInputEditText editTextIdNumber, @NonNull TextInputEditText editTextIdType,
      @NonNull LinearLayout registrationFieldsLayout, @NonNull LinearLayout subscriptionLayout,
      @NonNull TextView subscriptionText, @NonNull TextView textViewTnc,
      @NonNull TextView textViewTncWarning, @NonNull TextView introduceText,
      @NonNull TextInputLayout tilDateOfBirth, @NonNull TextInputLayout tilEmail,
      @NonNull TextInputLayout fullNameLayout, @NonNull TextInputLayout tilIdNumber,
      @NonNull SetelTextInputLayout tilIdType, @NonNull Toolbar toolbar) {
    this.root = root;
    this.buttonContinue = buttonContinue;
    this.buttonHelp = buttonHelp;
    this.subscriptionCheckBox = subscriptionCheckBox;
    this.subscriptionText = subscriptionText;
    this.subscriptionLayout = subscriptionLayout;
    this.tncCheckBox = tncCheckBox;
    this.editTextDateOfBirth = editTextDateOfBirth;
    this.tilDateOfBirth = tilDateOfBirth;
    this.editTextEmail = editTextEmail;
    this.tilEmail = tilEmail;
    this.editTextFullName = editTextFullName;
    this.fullNameLayout = fullNameLayout;
    this.editTextIdNumber = editTextIdNumber;
    this.tilIdNumber = tilIdNumber;
    this.editTextIdType = editTextIdType;
    this.tilIdType = tilIdType;
    this.introduceText = introduceText;
    this.registrationFieldsLayout = registrationFieldsLayout;
    this.textViewTnc = textViewTnc;
    this.textViewTncWarning = textViewTncWarning;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  /**
   * The layout is inflated unattached, so parent supplies only layout parameters; with
   * attachToParent true the view is added afterwards, which needs a non-null parent.
   */
  @NonNull
  public static RegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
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
    // Lookups run from the buttons through the checkboxes, edit texts, layouts and texts to the
    // input layouts and toolbar; if edit_text_email and til_email are both absent, the message
    // names edit_text_email, because the break leaves the block before til_email is reached.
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
      TextInputEditText editTextDateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (editTextDateOfBirth == null) {
        break missingId;
      }

      id = R.id.edit_text_email;
      TextInputEditText editTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.edit_text_full_name;
      TextInputEditText editTextFullName = ViewBindings.findChildViewById(rootView, id);
      if (editTextFullName == null) {
        break missingId;
      }

      id = R.id.edit_text_id_number;
      TextInputEditText editTextIdNumber = ViewBindings.findChildViewById(rootView, id);
      if (editTextIdNumber == null) {
        break missingId;
      }

      id = R.id.edit_text_id_type;
      TextInputEditText editTextIdType = ViewBindings.findChildViewById(rootView, id);
      if (editTextIdType == null) {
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
      TextView textViewTnc = ViewBindings.findChildViewById(rootView, id);
      if (textViewTnc == null) {
        break missingId;
      }

      id = R.id.textView_tnc_warning;
      TextView textViewTncWarning = ViewBindings.findChildViewById(rootView, id);
      if (textViewTncWarning == null) {
        break missingId;
      }

      id = R.id.textview_introduce_yourself;
      TextView introduceText = ViewBindings.findChildViewById(rootView, id);
      if (introduceText == null) {
        break missingId;
      }

      id = R.id.til_date_of_birth;
      TextInputLayout tilDateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (tilDateOfBirth == null) {
        break missingId;
      }

      id = R.id.til_email;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.til_full_name;
      TextInputLayout fullNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (fullNameLayout == null) {
        break missingId;
      }

      id = R.id.til_id_number;
      TextInputLayout tilIdNumber = ViewBindings.findChildViewById(rootView, id);
      if (tilIdNumber == null) {
        break missingId;
      }

      id = R.id.til_id_type;
      // The generic lookup is cast to SetelTextInputLayout on assignment; a plain TextInputLayout
      // at this ID throws ClassCastException instead of reaching the missing-view report.
      SetelTextInputLayout tilIdType = ViewBindings.findChildViewById(rootView, id);
      if (tilIdType == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to ScrollView; a root of another class throws ClassCastException even
      // after all twenty-one children were found.
      return new RegisterBinding((ScrollView) rootView, buttonContinue, buttonHelp,
          subscriptionCheckBox, tncCheckBox, editTextDateOfBirth, editTextEmail, editTextFullName,
          editTextIdNumber, editTextIdType, registrationFieldsLayout, subscriptionLayout,
          subscriptionText, textViewTnc, textViewTncWarning, introduceText, tilDateOfBirth, tilEmail,
          fullNameLayout, tilIdNumber, tilIdType, toolbar);
    }
    // id still holds the ID whose lookup failed, so getResourceName turns it into the readable
    // name that ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
