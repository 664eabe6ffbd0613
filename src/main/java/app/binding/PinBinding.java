/*
 * Binds the fragment_pin layout to its seven required child views under a ConstraintLayout root,
 * including the custom PinDotsView and PinKeypad. inflate builds the views and bind resolves them
 * one by one. Any missing id ends in a NullPointerException that names it; otherwise the returned
 * binding holds every view in a final field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvobex.lite.R;
import com.dorvobex.lite.utils.views.PinDotsView;
import com.dorvobex.lite.utils.views.PinKeypad;

public final class PinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonHelp;

  @NonNull
  public final PinDotsView pinDotsView;

  @NonNull
  public final PinKeypad pinKeypad;

  @NonNull
  public final TextView textCreatePinDescription;

  @NonNull
  public final TextView textCreatePinTitle;

  @NonNull
  public final TextView textForgotPin;

  @NonNull
  public final Toolbar toolbar;

  private PinBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonHelp,
      @NonNull PinDotsView pinDotsView, @NonNull PinKeypad pinKeypad,
      @NonNull TextView textCreatePinDescription, @NonNull TextView textCreatePinTitle,
      @NonNull TextView textForgotPin, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonHelp = buttonHelp;
    this.pinDotsView = pinDotsView;
    this.pinKeypad = pinKeypad;
    this.textCreatePinDescription = textCreatePinDescription;
    this.textCreatePinTitle = textCreatePinTitle;
    this.textForgotPin = textForgotPin;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies only layout parameters; bind receives the layout's own root whether or not
    // it gets attached.
    View root = inflater.inflate(R.layout.fragment_pin, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.button_help;
      Button buttonHelp = ViewBindings.findChildViewById(rootView, id);
      if (buttonHelp == null) {
        break missingId;
      }

      // pinDotsView and pinKeypad use camel-case ids, unlike the underscore ids of the other views
      // in this layout.
      id = R.id.pinDotsView;
      PinDotsView pinDotsView = ViewBindings.findChildViewById(rootView, id);
      if (pinDotsView == null) {
        break missingId;
      }

      id = R.id.pinKeypad;
      // The result is cast to PinKeypad on assignment, so a view with this id of a different class
      // throws ClassCastException instead of reaching the missing-view message.
      PinKeypad pinKeypad = ViewBindings.findChildViewById(rootView, id);
      if (pinKeypad == null) {
        break missingId;
      }

      id = R.id.textView_create_pin_description;
      TextView textCreatePinDescription = ViewBindings.findChildViewById(rootView, id);
      if (textCreatePinDescription == null) {
        break missingId;
      }

      id = R.id.textView_create_pin_title;
      TextView textCreatePinTitle = ViewBindings.findChildViewById(rootView, id);
      if (textCreatePinTitle == null) {
        break missingId;
      }

      id = R.id.textView_forgot_pin;
      TextView textForgotPin = ViewBindings.findChildViewById(rootView, id);
      if (textForgotPin == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens only after all seven children were found, so a
      // missing child is reported before a wrong root type.
      return new PinBinding((ConstraintLayout) rootView, buttonHelp, pinDotsView, pinKeypad,
          textCreatePinDescription, textCreatePinTitle, textForgotPin, toolbar);
    }
    // Example: if textView_forgot_pin is the first absent view, the message names it, even though
    // toolbar, checked after it, may also be missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
