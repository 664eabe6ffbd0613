/*
 * Gives typed access to the layout_badge_view tree, a LinearLayout root holding one TextView found
 * under textView_status_badge. inflate creates the tree, may add it to the parent, and passes the
 * root to bind, which returns a binding or throws when the text view is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvobex.lite.R;

public final class BadgeViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView statusBadge;

  private BadgeViewBinding(@NonNull LinearLayout rootView, @NonNull TextView statusBadge) {
    this.rootView = rootView;
    this.statusBadge = statusBadge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BadgeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return the new root rather than parent, so bind
    // gets the badge tree, while a non-null parent still supplies layout params. Attaching by hand
    // afterwards needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_badge_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BadgeViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.textView_status_badge;
      TextView statusBadge = ViewBindings.findChildViewById(rootView, R.id.textView_status_badge);
      if (statusBadge == null) {
        break missingId;
      }

      return new BadgeViewBinding((LinearLayout) rootView, statusBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
