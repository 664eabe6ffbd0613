/*
 * Binds a maintenance status screen rooted in a ConstraintLayout, made up of a positive button, a
 * status image, status, description and help texts, and a MaterialToolbar. inflate creates the
 * layout without attaching it, adds it to the parent only on request, and hands it to bind. bind
 * resolves each view in turn and passes them to the private constructor. A missing view ends
 * binding with a NullPointerException that names that view's resource.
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

import com.google.android.material.appbar.MaterialToolbar;
import com.dorvobex.lite.R;

public final class KycSystemMaintenanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView helpText;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView statusText;

  /**
   * Three parameters share the TextView type, so passing descriptionText, helpText and statusText
   * in the wrong order compiles but wires the fields to the wrong views; callers must follow
   * bind's lookup order, which differs from the field order.
   */
  private KycSystemMaintenanceBinding(@NonNull ConstraintLayout root, @NonNull Button positiveButton,
      @NonNull ImageView statusImage, @NonNull TextView descriptionText, @NonNull TextView helpText,
      @NonNull TextView statusText, @NonNull MaterialToolbar toolbar) {
    this.root = root;
    this.positiveButton = positiveButton;
    this.descriptionText = descriptionText;
    this.helpText = helpText;
    this.statusImage = statusImage;
    this.toolbar = toolbar;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it; with false
   * it may be null and only affects the layout parameters used while inflating.
   */
  @NonNull
  public static KycSystemMaintenanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_kyc_system_maintenance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KycSystemMaintenanceBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.button_positive;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.image_status;
      ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.text_help;
      TextView helpText = ViewBindings.findChildViewById(rootView, id);
      if (helpText == null) {
        break missingId;
      }

      id = R.id.text_status;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar must be a MaterialToolbar; a plain Toolbar under this ID fails the cast on
      // assignment instead of reaching the missing-view report.
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new KycSystemMaintenanceBinding((ConstraintLayout) rootView, positiveButton,
          statusImage, descriptionText, helpText, statusText, toolbar);
    }
    // id still holds the ID of the failed lookup, so if text_help returned null, its full resource
    // name, ending in text_help, becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
