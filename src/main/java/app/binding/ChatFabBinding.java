/*
 * Binds the layout_chat_fab layout, whose root is a FrameLayout holding a ConstraintLayout found
 * by id. bind checks only that one child and reuses the root as the container field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvobex.lite.R;

public final class ChatFabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout chatFabLayout;

  @NonNull
  public final FrameLayout container;

  private ChatFabBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout chatFabLayout,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.chatFabLayout = chatFabLayout;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatFabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_chat_fab, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatFabBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.layout_chat_fab;
      // The child searched for has the id layout_chat_fab; this lookup matches only views beneath
      // rootView, never rootView itself.
      ConstraintLayout chatFabLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatFabLayout == null) {
        break missingId;
      }

      // No lookup is needed for the container: it is the root view cast to FrameLayout, so
      // getRoot() and container return the same object.
      FrameLayout container = (FrameLayout) rootView;

      return new ChatFabBinding(container, chatFabLayout, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
