/*
 * Binds the fragment_sign_up_success layout, rooted in a ConstraintLayout, to six required views
 * found by resource ID. inflate builds the tree unattached, optionally adds it to the parent and
 * delegates to bind. bind returns a binding only when every ID is present; otherwise it throws
 * NullPointerException naming the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SignUpSuccessBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button buttonGetStarted;

  public final Button buttonHelp;

  /**
   * A LinearLayout nested under the root, looked up as R.id.layout_success.
   */
  public final LinearLayout layoutSuccess;

  public final TextView textDesc;

  public final TextView textTitle;

  public final Toolbar toolbar;

  private SignUpSuccessBinding(ConstraintLayout rootView, Button buttonGetStarted,
      Button buttonHelp, LinearLayout layoutSuccess, TextView textDesc, TextView textTitle,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonGetStarted = buttonGetStarted;
    this.buttonHelp = buttonHelp;
    this.layoutSuccess = layoutSuccess;
    this.textDesc = textDesc;
    this.textTitle = textTitle;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in declaration order; id is written before each and read only after a break.
   * Example: if text_desc is absent, button_get_started, button_help and layout_success are found
   * and the fourth check breaks. The message ends in id/text_desc, and text_title and toolbar are
   * never searched.
   */
  public static SignUpSuccessBinding bind(View rootView) {
    int id;
    missingId: {
      id = com.dorvobex.lite.R.id.button_get_started;
      Button buttonGetStarted = ViewBindings.findChildViewById(rootView, id);
      if (buttonGetStarted == null) {
        break missingId;
      }

      id = com.dorvobex.lite.R.id.button_help;
      Button buttonHelp = ViewBindings.findChildViewById(rootView, id);
      if (buttonHelp == null) {
        break missingId;
      }

      id = com.dorvobex.lite.R.id.layout_success;
      LinearLayout layoutSuccess = ViewBindings.findChildViewById(rootView, id);
      if (layoutSuccess == null) {
        break missingId;
      }

      id = com.dorvobex.lite.R.id.text_desc;
      TextView textDesc = ViewBindings.findChildViewById(rootView, id);
      if (textDesc == null) {
        break missingId;
      }

      id = com.dorvobex.lite.R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = com.dorvobex.lite.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The root cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new SignUpSuccessBinding((ConstraintLayout) rootView, buttonGetStarted, buttonHelp,
          layoutSuccess, textDesc, textTitle, toolbar);
    }
    // getResourceName renders the failing id as package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView throws
   * NullPointerException.
   */
  public static SignUpSuccessBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(com.dorvobex.lite.R.layout.fragment_sign_up_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
