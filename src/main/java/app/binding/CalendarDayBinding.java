/*
 * Keeps typed references to the three child views of one calendar day cell, so callers do not
 * repeat lookups. A caller passes an already inflated FrameLayout to bind. bind finds each child
 * by id in a fixed order. It either returns a binding that holds the root and all three children,
 * or throws naming the first id it could not find. The fields are final and set once, so a binding
 * stays tied to the view tree it was built from.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvobex.lite.R;

public final class CalendarDayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageSelectedBackground;

  @NonNull
  public final TextView textDay;

  @NonNull
  public final View viewBackground;

  private CalendarDayBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageSelectedBackground, @NonNull TextView textDay,
      @NonNull View viewBackground) {
    this.rootView = rootView;
    this.imageSelectedBackground = imageSelectedBackground;
    this.textDay = textDay;
    this.viewBackground = viewBackground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarDayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.image_selected_background;
      ImageView imageSelectedBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageSelectedBackground == null) {
        break missingId;
      }

      id = R.id.text_day;
      TextView textDay = ViewBindings.findChildViewById(rootView, id);
      if (textDay == null) {
        break missingId;
      }

      id = R.id.view_background;
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout, even when every child
      // was found.
      return new CalendarDayBinding((FrameLayout) rootView, imageSelectedBackground, textDay,
          viewBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
