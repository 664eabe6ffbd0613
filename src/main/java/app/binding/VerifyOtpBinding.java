/*
 * Binds the OTP verification screen, a LinearLayout root with a toolbar, a help button, title and
 * description texts, and an OTPEditText for the code. It also has a ConstraintLayout for the
 * not-received section, texts for not received, request new code seconds, resend via SMS and call
 * me, and a vertical divider view. inflate creates the tree from the layout resource. bind
 * resolves the eleven children by id in field order, returning a complete binding or throwing for
 * the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvobex.lite.R;
import com.dorvobex.lite.utils.views.OTPEditText;

public final class VerifyOtpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonHelp;

  @NonNull
  public final ConstraintLayout layoutOtpNotReceived;

  @NonNull
  public final OTPEditText otpEditText;

  /**
   * Field names here mix textView and text prefixes. Each field's id is the one used in bind; for
   * example, textDescription is found under textView_description.
   */
  @NonNull
  public final TextView textViewCallMe;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textOtpNotReceived;

  @NonNull
  public final TextView textViewRequestNewCodeSeconds;

  @NonNull
  public final TextView textViewResendViaSms;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View viewVerticalDivider;

  private VerifyOtpBinding(@NonNull LinearLayout rootView, @NonNull Button buttonHelp,
      @NonNull ConstraintLayout layoutOtpNotReceived, @NonNull OTPEditText otpEditText,
      @NonNull TextView textViewCallMe, @NonNull TextView textDescription,
      @NonNull TextView textOtpNotReceived, @NonNull TextView textViewRequestNewCodeSeconds,
      @NonNull TextView textViewResendViaSms, @NonNull TextView textTitle, @NonNull Toolbar toolbar,
      @NonNull View viewVerticalDivider) {
    this.rootView = rootView;
    this.buttonHelp = buttonHelp;
    this.layoutOtpNotReceived = layoutOtpNotReceived;
    this.otpEditText = otpEditText;
    this.textViewCallMe = textViewCallMe;
    this.textDescription = textDescription;
    this.textOtpNotReceived = textOtpNotReceived;
    this.textViewRequestNewCodeSeconds = textViewRequestNewCodeSeconds;
    this.textViewResendViaSms = textViewResendViaSms;
    this.textTitle = textTitle;
    this.toolbar = toolbar;
    this.viewVerticalDivider = viewVerticalDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerifyOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value the layout root rather than the parent, which
    // bind needs; the parent only supplies layout params, and the addView below attaches the root
    // when asked.
    View root = inflater.inflate(R.layout.fragment_verify_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerifyOtpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups stop at the first missing id in this order. For example, if both otpEditText and
    // toolbar are absent, the message names otpEditText.
    missingId: {
      id = R.id.button_help;
      Button buttonHelp = ViewBindings.findChildViewById(rootView, id);
      if (buttonHelp == null) {
        break missingId;
      }

      id = R.id.layout_otp_not_received;
      ConstraintLayout layoutOtpNotReceived = ViewBindings.findChildViewById(rootView, id);
      if (layoutOtpNotReceived == null) {
        break missingId;
      }

      // Assigning to OTPEditText casts the found view, so a view of another class under this id
      // throws ClassCastException rather than reaching the missing-id path.
      id = R.id.otpEditText;
      OTPEditText otpEditText = ViewBindings.findChildViewById(rootView, id);
      if (otpEditText == null) {
        break missingId;
      }

      id = R.id.textView_call_me;
      TextView textViewCallMe = ViewBindings.findChildViewById(rootView, id);
      if (textViewCallMe == null) {
        break missingId;
      }

      id = R.id.textView_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.textView_otp_not_received;
      TextView textOtpNotReceived = ViewBindings.findChildViewById(rootView, id);
      if (textOtpNotReceived == null) {
        break missingId;
      }

      id = R.id.textView_request_new_code_seconds;
      TextView textViewRequestNewCodeSeconds = ViewBindings.findChildViewById(rootView, id);
      if (textViewRequestNewCodeSeconds == null) {
        break missingId;
      }

      id = R.id.textView_resend_via_sms;
      TextView textViewResendViaSms = ViewBindings.findChildViewById(rootView, id);
      if (textViewResendViaSms == null) {
        break missingId;
      }

      id = R.id.textView_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_vertical_divider;
      View viewVerticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewVerticalDivider == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws ClassCastException if the layout's top view
      // is of another type.
      return new VerifyOtpBinding((LinearLayout) rootView, buttonHelp, layoutOtpNotReceived,
          otpEditText, textViewCallMe, textDescription, textOtpNotReceived,
          textViewRequestNewCodeSeconds, textViewResendViaSms, textTitle, toolbar, viewVerticalDivider);
    }
    // getResourceName gives the id's full package:type/entry name for the message and throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
