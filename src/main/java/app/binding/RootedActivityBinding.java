/*
 * Binds a screen under a ConstraintLayout root that holds a chat button, a logo image and title
 * and description text views. It has two inflate overloads: one with no parent and one with an
 * explicit parent. Both go through bind, which resolves each child by id in order and throws a
 * NullPointerException naming the first id it cannot find.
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

import com.dorvobex.lite.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RootedActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonChatWithUs;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final TextView textRootedDescription;

  @NonNull
  public final TextView textRootedTitle;

  private RootedActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonChatWithUs, @NonNull ImageView imageLogo,
      @NonNull TextView textRootedDescription, @NonNull TextView textRootedTitle) {
    this.rootView = rootView;
    this.buttonChatWithUs = buttonChatWithUs;
    this.imageLogo = imageLogo;
    this.textRootedDescription = textRootedDescription;
    this.textRootedTitle = textRootedTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RootedActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RootedActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout parameters. The manual addView below requires it to
    // be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_rooted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RootedActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Checks run in this order. If both image_logo and text_rooted_title are absent, only
      // image_logo appears in the thrown message.
      id = R.id.button_chat_with_us;
      Button buttonChatWithUs = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonChatWithUs == null) {
        break missingId;
      }

      id = R.id.image_logo;
      ImageView imageLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.text_rooted_description;
      TextView textRootedDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textRootedDescription == null) {
        break missingId;
      }

      id = R.id.text_rooted_title;
      TextView textRootedTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textRootedTitle == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if bind receives any view that is not a
      // ConstraintLayout.
      return new RootedActivityBinding((ConstraintLayout) rootView, buttonChatWithUs, imageLogo,
          textRootedDescription, textRootedTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
