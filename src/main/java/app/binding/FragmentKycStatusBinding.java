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

/**
 * Binds the views of fragment_kyc_status that the verification status screen uses.
 */
public final class FragmentKycStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonChat;

  @NonNull
  public final TextView buttonHelp;

  @NonNull
  public final Button buttonPositive;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentKycStatusBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonChat,
      @NonNull TextView buttonHelp, @NonNull Button buttonPositive,
      @NonNull TextView descriptionText, @NonNull ImageView icon, @NonNull TextView statusText,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonChat = buttonChat;
    this.buttonHelp = buttonHelp;
    this.buttonPositive = buttonPositive;
    this.descriptionText = descriptionText;
    this.icon = icon;
    this.statusText = statusText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKycStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_kyc_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKycStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_chat;
      Button buttonChat = ViewBindings.findChildViewById(rootView, id);
      if (buttonChat == null) {
        break missingId;
      }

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

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentKycStatusBinding((ConstraintLayout) rootView, buttonChat, buttonHelp,
          buttonPositive, descriptionText, icon, statusText, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
