/*
 * Binds a single PIN character cell, a ConstraintLayout with a dash image and a number text.
 * inflate builds the cell without attaching it, adds it to the parent on request, and binds it.
 * bind checks the dash image before the number text and throws a NullPointerException naming
 * whichever one is found missing first.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvobex.lite.R;

public final class PinTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView dashImage;

  @NonNull
  public final TextView numberText;

  private PinTextBinding(@NonNull ConstraintLayout root, @NonNull ImageView dashImage,
      @NonNull TextView numberText) {
    this.root = root;
    this.dashImage = dashImage;
    this.numberText = numberText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * When attachToParent is true, parent must not be null, because the view is added with
   * parent.addView after inflation.
   */
  @NonNull
  public static PinTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_pin_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinTextBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.imageView_dash;
      ImageView dashImage = ViewBindings.findChildViewById(rootView, id);
      if (dashImage == null) {
        break missingId;
      }

      id = R.id.textView_number;
      TextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      // A root other than a ConstraintLayout fails this cast with ClassCastException.
      return new PinTextBinding((ConstraintLayout) rootView, dashImage, numberText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
