/*
 * Binds six views of fragment_kyc_submission_status to final fields on a ConstraintLayout root.
 * inflate builds the layout and hands it to bind. bind finds each view by id in a fixed order and
 * throws if any is absent, so a returned instance has every field set.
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

public final class KycSubmissionStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a TextView here, unlike the Button of the same name in the other bindings, so only
   * TextView methods are available on it.
   */
  @NonNull
  public final TextView buttonHelp;

  @NonNull
  public final Button buttonPositive;

  @NonNull
  public final ImageView imageStatus;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textStatus;

  /**
   * The view with id toolbar must be a MaterialToolbar or a subclass; otherwise the typed lookup
   * in bind throws ClassCastException.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  private KycSubmissionStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonHelp, @NonNull Button buttonPositive, @NonNull ImageView imageStatus,
      @NonNull TextView textDescription, @NonNull TextView textStatus,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonHelp = buttonHelp;
    this.buttonPositive = buttonPositive;
    this.imageStatus = imageStatus;
    this.textDescription = textDescription;
    this.textStatus = textStatus;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KycSubmissionStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, and the root is added to parent by hand below. This way bind
    // receives the new view rather than parent, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_kyc_submission_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KycSubmissionStatusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order follows the field order, so when several ids are missing, the error names the
      // earliest one. For example, it names button_help even if text_status is also absent.
      id = R.id.button_help;
      TextView buttonHelp = ViewBindings.findChildViewById(rootView, id);
      if (buttonHelp == null) {
        break missingId;
      }

      id = R.id.button_positive;
      Button buttonPositive = ViewBindings.findChildViewById(rootView, id);
      if (buttonPositive == null) {
        break missingId;
      }

      id = R.id.image_status;
      ImageView imageStatus = ViewBindings.findChildViewById(rootView, id);
      if (imageStatus == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_status;
      TextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all six lookups pass.
      return new KycSubmissionStatusBinding((ConstraintLayout) rootView, buttonHelp, buttonPositive,
          imageStatus, textDescription, textStatus, toolbar);
    }
    // This runs only on the failure path and turns the failing numeric id into its resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
