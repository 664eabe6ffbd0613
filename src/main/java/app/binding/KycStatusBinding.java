/*
 * Holds typed references to the views of the fragment_kyc_status layout: a ConstraintLayout root
 * with a chat and a help text view, a positive button, an icon, description and status texts and a
 * MaterialToolbar. inflate builds the layout without attaching it through the inflater and then
 * hands the root to bind. bind checks the seven children in a fixed order and either returns an
 * instance with every field set or throws a NullPointerException naming the first ID it could not
 * find. The instance is immutable after construction.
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

public final class KycStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from button_chat but typed TextView, so the view found under that ID must be a TextView
   * or a subclass; otherwise the generic lookup's result fails its cast on assignment.
   */
  @NonNull
  public final TextView chatButton;

  @NonNull
  public final TextView helpText;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final MaterialToolbar toolbar;

  private KycStatusBinding(@NonNull ConstraintLayout rootView, @NonNull TextView chatButton,
      @NonNull TextView helpText, @NonNull Button positiveButton, @NonNull ImageView icon,
      @NonNull TextView descriptionText, @NonNull TextView statusText,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.chatButton = chatButton;
    this.helpText = helpText;
    this.positiveButton = positiveButton;
    this.icon = icon;
    this.descriptionText = descriptionText;
    this.statusText = statusText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KycStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach, so it returns the layout root rather than parent;
    // attaching is done by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_kyc_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KycStatusBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it holds the ID of the first missing
    // child for the error message.
    missingId: {
      id = R.id.button_chat;
      TextView chatButton = ViewBindings.findChildViewById(rootView, id);
      if (chatButton == null) {
        break missingId;
      }

      id = R.id.button_help;
      TextView helpText = ViewBindings.findChildViewById(rootView, id);
      if (helpText == null) {
        break missingId;
      }

      id = R.id.button_positive;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      // This ID comes from the zendesk.chat.R class instead of the app's R, so a missing icon is
      // reported under that resource's name.
      id = zendesk.chat.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.text_status;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast requires the root to be a
      // ConstraintLayout.
      return new KycStatusBinding((ConstraintLayout) rootView, chatButton, helpText, positiveButton,
          icon, descriptionText, statusText, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
