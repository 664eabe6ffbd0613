/*
 * Wraps a view tree that the caller has already inflated, with a LinearLayout root, and holds the
 * one required button inside it. Only bind is offered, so there is no inflate step here, and bind
 * throws rather than return a binding without the button.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.dorvobex.lite.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EnableLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonEnableLocation;

  private EnableLocationBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonEnableLocation) {
    this.rootView = rootView;
    this.buttonEnableLocation = buttonEnableLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a binding only when button_enable_location is found under rootView. Otherwise control
   * falls out of the labeled block to the exception. A root that is not a LinearLayout throws
   * ClassCastException when the constructor is called.
   */
  @NonNull
  public static EnableLocationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.button_enable_location;
      Button buttonEnableLocation = ViewBindings.findChildViewById(rootView, id);
      if (buttonEnableLocation == null) {
        break missingId;
      }

      return new EnableLocationBinding((LinearLayout) rootView, buttonEnableLocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
