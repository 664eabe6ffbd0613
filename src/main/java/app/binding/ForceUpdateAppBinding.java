/*
 * Holds typed references to the button, logo and description of the activity_force_update_app
 * layout. The binding is built either by inflating that layout or by binding a root that is
 * already inflated. Both inflate overloads end in bind, which checks the three ids in turn and
 * throws on the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvobex.lite.R;

public final class ForceUpdateAppBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonUpdateNow;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final TextView textDescription;

  private ForceUpdateAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonUpdateNow, @NonNull ImageView imageLogo,
      @NonNull TextView textDescription) {
    this.rootView = rootView;
    this.buttonUpdateNow = buttonUpdateNow;
    this.imageLogo = imageLogo;
    this.textDescription = textDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForceUpdateAppBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and is never added anywhere, so the caller
    // must place getRoot() in a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForceUpdateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent, as the one-argument overload passes, the inflater has no parent against
    // which to resolve the root's layout_ attributes.
    View root = inflater.inflate(R.layout.activity_force_update_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForceUpdateAppBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks straight to the error path after this block, skipping the later
    // lookups and the constructor.
    missingId: {
      id = R.id.button_update_now;
      Button buttonUpdateNow = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpdateNow == null) {
        break missingId;
      }

      id = R.id.image_logo;
      ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      return new ForceUpdateAppBinding((ConstraintLayout) rootView, buttonUpdateNow, imageLogo,
          textDescription);
    }
    // This line is reached only through a break, while id still holds the failing lookup. For
    // example, a layout lacking image_logo reports image_logo, even if text_description is also
    // absent, because image_logo is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
