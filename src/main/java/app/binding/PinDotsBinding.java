/*
 * Holds typed references to the views of the layout_pin_dots layout: six ImageView dots numbered 1
 * to 6 and one TextView under a LinearLayout root. inflate builds the layout and passes its root
 * to bind, which finds the seven children in order and either returns an instance with every field
 * set or throws a NullPointerException naming the first missing ID. Unlike the
 * ConstraintLayout-based bindings, getRoot here returns a LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvobex.lite.R;

public final class PinDotsBinding implements ViewBinding {
  /**
   * The root is a LinearLayout, so getRoot narrows the ViewBinding return type to LinearLayout and
   * callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * dot1 to dot6 map one to one onto imageView_dot_1 to imageView_dot_6.
   */
  @NonNull
  public final ImageView dot1;

  @NonNull
  public final ImageView dot2;

  @NonNull
  public final ImageView dot3;

  @NonNull
  public final ImageView dot4;

  @NonNull
  public final ImageView dot5;

  @NonNull
  public final ImageView dot6;

  @NonNull
  public final TextView textViewPin;

  private PinDotsBinding(@NonNull LinearLayout rootView, @NonNull ImageView dot1,
      @NonNull ImageView dot2, @NonNull ImageView dot3, @NonNull ImageView dot4,
      @NonNull ImageView dot5, @NonNull ImageView dot6, @NonNull TextView textViewPin) {
    this.rootView = rootView;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.dot3 = dot3;
    this.dot4 = dot4;
    this.dot5 = dot5;
    this.dot6 = dot6;
    this.textViewPin = textViewPin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PinDotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the layout root for bind; attaching by
    // hand below requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_pin_dots, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinDotsBinding bind(@NonNull View rootView) {
    int id;
    // Dots are searched 1 to 6 and then textView_pin; id is set before each search, so after a
    // break it names the first view not found.
    missingId: {
      id = R.id.imageView_dot_1;
      ImageView dot1 = ViewBindings.findChildViewById(rootView, id);
      if (dot1 == null) {
        break missingId;
      }

      id = R.id.imageView_dot_2;
      ImageView dot2 = ViewBindings.findChildViewById(rootView, id);
      if (dot2 == null) {
        break missingId;
      }

      id = R.id.imageView_dot_3;
      ImageView dot3 = ViewBindings.findChildViewById(rootView, id);
      if (dot3 == null) {
        break missingId;
      }

      id = R.id.imageView_dot_4;
      ImageView dot4 = ViewBindings.findChildViewById(rootView, id);
      if (dot4 == null) {
        break missingId;
      }

      id = R.id.imageView_dot_5;
      ImageView dot5 = ViewBindings.findChildViewById(rootView, id);
      if (dot5 == null) {
        break missingId;
      }

      id = R.id.imageView_dot_6;
      ImageView dot6 = ViewBindings.findChildViewById(rootView, id);
      if (dot6 == null) {
        break missingId;
      }

      id = R.id.textView_pin;
      TextView textViewPin = ViewBindings.findChildViewById(rootView, id);
      if (textViewPin == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the layout's root is some other
      // type.
      return new PinDotsBinding((LinearLayout) rootView, dot1, dot2, dot3, dot4, dot5, dot6,
          textViewPin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
