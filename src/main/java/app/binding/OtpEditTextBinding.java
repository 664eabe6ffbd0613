/*
 * Holds typed references to the views of the layout_otp_edit_text layout: one EditText and six
 * OTPTextView cells numbered 1 to 6 under a ConstraintLayout root. inflate builds the layout and
 * passes the root to bind; bind can also be called on a view tree inflated elsewhere from the same
 * layout. bind finds the seven children in a fixed order and either returns an instance with every
 * field set or throws a NullPointerException naming the first missing ID. Fields are final and
 * public, so callers work on the views directly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvobex.lite.R;
import com.dorvobex.lite.utils.views.OTPTextView;

public final class OtpEditTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The single editText_otp input, kept alongside the six numbered cells as its own field.
   */
  @NonNull
  public final EditText editTextOtp;

  /**
   * The six cell fields follow their IDs' numbering: otpTextView1 is bound from otpTextView_1, and
   * so on up to otpTextView6.
   */
  @NonNull
  public final OTPTextView otpTextView1;

  @NonNull
  public final OTPTextView otpTextView2;

  @NonNull
  public final OTPTextView otpTextView3;

  @NonNull
  public final OTPTextView otpTextView4;

  @NonNull
  public final OTPTextView otpTextView5;

  @NonNull
  public final OTPTextView otpTextView6;

  private OtpEditTextBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editTextOtp,
      @NonNull OTPTextView otpTextView1, @NonNull OTPTextView otpTextView2,
      @NonNull OTPTextView otpTextView3, @NonNull OTPTextView otpTextView4,
      @NonNull OTPTextView otpTextView5, @NonNull OTPTextView otpTextView6) {
    this.rootView = rootView;
    this.editTextOtp = editTextOtp;
    this.otpTextView1 = otpTextView1;
    this.otpTextView2 = otpTextView2;
    this.otpTextView3 = otpTextView3;
    this.otpTextView4 = otpTextView4;
    this.otpTextView5 = otpTextView5;
    this.otpTextView6 = otpTextView6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtpEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects; a true
    // attachToParent then calls addView on parent, which must not be null.
    View root = inflater.inflate(R.layout.layout_otp_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtpEditTextBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run editText_otp first, then cells 1 to 6; id is set before each one, so if, say,
    // cell 3 is missing, id holds otpTextView_3 and cells 4 to 6 are never searched.
    missingId: {
      id = R.id.editText_otp;
      EditText editTextOtp = ViewBindings.findChildViewById(rootView, id);
      if (editTextOtp == null) {
        break missingId;
      }

      id = R.id.otpTextView_1;
      OTPTextView otpTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (otpTextView1 == null) {
        break missingId;
      }

      id = R.id.otpTextView_2;
      OTPTextView otpTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (otpTextView2 == null) {
        break missingId;
      }

      id = R.id.otpTextView_3;
      OTPTextView otpTextView3 = ViewBindings.findChildViewById(rootView, id);
      if (otpTextView3 == null) {
        break missingId;
      }

      id = R.id.otpTextView_4;
      OTPTextView otpTextView4 = ViewBindings.findChildViewById(rootView, id);
      if (otpTextView4 == null) {
        break missingId;
      }

      id = R.id.otpTextView_5;
      OTPTextView otpTextView5 = ViewBindings.findChildViewById(rootView, id);
      if (otpTextView5 == null) {
        break missingId;
      }

      id = R.id.otpTextView_6;
      OTPTextView otpTextView6 = ViewBindings.findChildViewById(rootView, id);
      if (otpTextView6 == null) {
        break missingId;
      }

      // Reached only after all seven lookups return non-null; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new OtpEditTextBinding((ConstraintLayout) rootView, editTextOtp, otpTextView1,
          otpTextView2, otpTextView3, otpTextView4, otpTextView5, otpTextView6);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
