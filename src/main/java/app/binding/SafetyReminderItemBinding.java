/*
 * Binds the item_safety_reminder layout, a ConstraintLayout root with one image and one text view.
 * inflate creates the tree and calls bind. bind returns a binding only when both children are
 * present and throws otherwise.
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

public final class SafetyReminderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView reminderImage;

  @NonNull
  public final TextView descriptionText;

  /**
   * Private; bind is the only place that creates instances, after both lookups succeed.
   */
  private SafetyReminderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView reminderImage, @NonNull TextView descriptionText) {
    this.rootView = rootView;
    this.reminderImage = reminderImage;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The inflater is told not to attach, so parent only shapes the root's layout parameters. With
   * attachToParent true, the root is added via addView, which requires a non-null parent.
   */
  @NonNull
  public static SafetyReminderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_safety_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Two ordered lookups; if image_reminder is missing, text_description is not checked and the
   * message names image_reminder.
   */
  @NonNull
  public static SafetyReminderItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.image_reminder;
      ImageView reminderImage = ViewBindings.findChildViewById(rootView, id);
      if (reminderImage == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      return new SafetyReminderItemBinding((ConstraintLayout) rootView, reminderImage, descriptionText);
    }
    // Converts the recorded id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
