/*
 * Binds the account update form, a LinearLayout root with a toolbar, a ScrollView, a
 * NoticeComponentView, help and update buttons, four edit texts and four TextInputLayouts. Full
 * name and email are typed SetelEditText, while ID number and mobile number are typed
 * TextInputEditText, and bind looks each one up under its own type. inflate creates the tree from
 * the layout resource and delegates to bind. bind either sets all thirteen public fields or throws
 * naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dorvobex.lite.R;
import com.dorvobex.lite.utils.views.NoticeComponentView;
import com.dorvobex.lite.utils.views.SetelEditText;

public final class UpdateAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonHelp;

  @NonNull
  public final Button buttonUpdate;

  /**
   * Declared as SetelEditText, so the view with this id must be that class or a subclass. A plain
   * TextInputEditText there makes bind fail with ClassCastException.
   */
  @NonNull
  public final SetelEditText editTextEmailAddress;

  @NonNull
  public final SetelEditText editTextFullName;

  /**
   * These two are TextInputEditText, a different declared type from the two SetelEditText fields
   * above. Code that handles all four inputs together has to deal with both field types.
   */
  @NonNull
  public final TextInputEditText editTextIdNumber;

  @NonNull
  public final TextInputEditText editTextMobileNumber;

  @NonNull
  public final NoticeComponentView noticeComponentView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextInputLayout textInputLayoutEmailAddress;

  @NonNull
  public final TextInputLayout textInputLayoutFullName;

  @NonNull
  public final TextInputLayout textInputLayoutIdNumber;

  @NonNull
  public final TextInputLayout textInputLayoutMobileNumber;

  @NonNull
  public final Toolbar toolbar;

  private UpdateAccountBinding(@NonNull LinearLayout rootView, @NonNull Button buttonHelp,
      @NonNull Button buttonUpdate, @NonNull SetelEditText editTextEmailAddress,
      @NonNull SetelEditText editTextFullName, @NonNull TextInputEditText editTextIdNumber,
      @NonNull TextInputEditText editTextMobileNumber,
      @NonNull NoticeComponentView noticeComponentView, @NonNull ScrollView scrollView,
      @NonNull TextInputLayout textInputLayoutEmailAddress,
      @NonNull TextInputLayout textInputLayoutFullName,
      @NonNull TextInputLayout textInputLayoutIdNumber,
      @NonNull TextInputLayout textInputLayoutMobileNumber, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonHelp = buttonHelp;
    this.buttonUpdate = buttonUpdate;
    this.editTextEmailAddress = editTextEmailAddress;
    this.editTextFullName = editTextFullName;
    this.editTextIdNumber = editTextIdNumber;
    this.editTextMobileNumber = editTextMobileNumber;
    this.noticeComponentView = noticeComponentView;
    this.scrollView = scrollView;
    this.textInputLayoutEmailAddress = textInputLayoutEmailAddress;
    this.textInputLayoutFullName = textInputLayoutFullName;
    this.textInputLayoutIdNumber = textInputLayoutIdNumber;
    this.textInputLayoutMobileNumber = textInputLayoutMobileNumber;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so inflate returns the layout root rather than the parent;
    // the parent only lends layout params, and the addView below attaches the root if asked.
    View root = inflater.inflate(R.layout.fragment_update_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups follow the field order, and the first absent id stops the search. For example, if
      // both button_help and toolbar are missing from the layout, the exception message names
      // button_help.
      id = R.id.button_help;
      Button buttonHelp = ViewBindings.findChildViewById(rootView, id);
      if (buttonHelp == null) {
        break missingId;
      }

      id = R.id.button_update;
      Button buttonUpdate = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpdate == null) {
        break missingId;
      }

      id = R.id.editText_email_address;
      // findChildViewById is generic, so the assignment casts the found view to SetelEditText at
      // this point. A view of another class under this id throws ClassCastException here instead
      // of taking the missing-id path.
      SetelEditText editTextEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmailAddress == null) {
        break missingId;
      }

      id = R.id.editText_full_name;
      SetelEditText editTextFullName = ViewBindings.findChildViewById(rootView, id);
      if (editTextFullName == null) {
        break missingId;
      }

      id = R.id.editText_id_number;
      TextInputEditText editTextIdNumber = ViewBindings.findChildViewById(rootView, id);
      if (editTextIdNumber == null) {
        break missingId;
      }

      id = R.id.editText_mobile_number;
      TextInputEditText editTextMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (editTextMobileNumber == null) {
        break missingId;
      }

      id = R.id.noticeComponentView;
      NoticeComponentView noticeComponentView = ViewBindings.findChildViewById(rootView, id);
      if (noticeComponentView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textInputLayout_email_address;
      TextInputLayout textInputLayoutEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutEmailAddress == null) {
        break missingId;
      }

      id = R.id.textInputLayout_full_name;
      TextInputLayout textInputLayoutFullName = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutFullName == null) {
        break missingId;
      }

      id = R.id.textInputLayout_id_number;
      TextInputLayout textInputLayoutIdNumber = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutIdNumber == null) {
        break missingId;
      }

      id = R.id.textInputLayout_mobile_number;
      TextInputLayout textInputLayoutMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutMobileNumber == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws ClassCastException if the layout's top view
      // is another type.
      return new UpdateAccountBinding((LinearLayout) rootView, buttonHelp, buttonUpdate,
          editTextEmailAddress, editTextFullName, editTextIdNumber, editTextMobileNumber,
          noticeComponentView, scrollView, textInputLayoutEmailAddress, textInputLayoutFullName,
          textInputLayoutIdNumber, textInputLayoutMobileNumber, toolbar);
    }
    // getResourceName gives the id's full package:type/entry name for the message and throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
