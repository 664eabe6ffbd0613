/*
 * Binds the maintenance screen from the fragment_global_maintenance layout: a ConstraintLayout
 * root holding a help control, an image, an announcement text and a title. inflate produces the
 * tree and calls bind. bind returns a complete binding or throws on the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvobex.lite.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MaintenanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView although it is found under button_help. Because Button extends TextView, a
   * layout that places a Button there still binds.
   */
  @NonNull
  public final TextView helpButton;

  @NonNull
  public final ImageView maintenanceImage;

  @NonNull
  public final TextView announcementText;

  @NonNull
  public final TextView titleText;

  /**
   * Private; instances come only from bind once all four children are found.
   */
  private MaintenanceBinding(@NonNull ConstraintLayout rootView, @NonNull TextView helpButton,
      @NonNull ImageView maintenanceImage, @NonNull TextView announcementText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.helpButton = helpButton;
    this.maintenanceImage = maintenanceImage;
    this.announcementText = announcementText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false. The inflater never attaches the root
   * itself, and addView does so afterward when the flag is set.
   */
  @NonNull
  public static MaintenanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_global_maintenance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks four ids in order and constructs the binding only when every lookup is non-null. Any
   * null result breaks out with id still naming that view.
   */
  @NonNull
  public static MaintenanceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.button_help;
      TextView helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.imageView_maintenance;
      ImageView maintenanceImage = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceImage == null) {
        break missingId;
      }

      id = R.id.text_announcement;
      TextView announcementText = ViewBindings.findChildViewById(rootView, id);
      if (announcementText == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new MaintenanceBinding((ConstraintLayout) rootView, helpButton, maintenanceImage,
          announcementText, titleText);
    }
    // The id left by the failed lookup becomes a full resource name in the message; for example, a
    // missing text_title produces a name ending in id/text_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
