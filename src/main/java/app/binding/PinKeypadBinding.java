/*
 * Binds a numeric PIN keypad laid out under a ConstraintLayout, with ten digit keys as
 * AppCompatTextViews and a delete key as an AppCompatImageView. inflate builds the keypad layout
 * and passes its root to bind, and bind may also be applied to a root inflated elsewhere. bind
 * resolves digits 0 through 9 in order and then the delete key. The first one not found stops
 * binding with a NullPointerException naming its resource. Found views go to the private
 * constructor in that same order.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvobex.lite.R;

public final class PinKeypadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * The digit keys are separate fields from keypadButton0 to keypadButton9 rather than an array,
   * so code that handles every key must reference each field by name.
   */
  @NonNull
  public final AppCompatTextView keypadButton0;

  @NonNull
  public final AppCompatTextView keypadButton1;

  @NonNull
  public final AppCompatTextView keypadButton2;

  @NonNull
  public final AppCompatTextView keypadButton3;

  @NonNull
  public final AppCompatTextView keypadButton4;

  @NonNull
  public final AppCompatTextView keypadButton5;

  @NonNull
  public final AppCompatTextView keypadButton6;

  @NonNull
  public final AppCompatTextView keypadButton7;

  @NonNull
  public final AppCompatTextView keypadButton8;

  @NonNull
  public final AppCompatTextView keypadButton9;

  /**
   * The delete key is an image view, not a text view like the digit keys, so code that treats
   * every key as text cannot include it.
   */
  @NonNull
  public final AppCompatImageView keypadDelete;

  /**
   * The ten digit parameters share one type, so a misordered argument compiles but maps a digit
   * field to the wrong key; bind passes them in ascending digit order.
   */
  private PinKeypadBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView keypadButton0,
      @NonNull AppCompatTextView keypadButton1, @NonNull AppCompatTextView keypadButton2,
      @NonNull AppCompatTextView keypadButton3, @NonNull AppCompatTextView keypadButton4,
      @NonNull AppCompatTextView keypadButton5, @NonNull AppCompatTextView keypadButton6,
      @NonNull AppCompatTextView keypadButton7, @NonNull AppCompatTextView keypadButton8,
      @NonNull AppCompatTextView keypadButton9, @NonNull AppCompatImageView keypadDelete) {
    this.root = root;
    this.keypadButton0 = keypadButton0;
    this.keypadButton1 = keypadButton1;
    this.keypadButton2 = keypadButton2;
    this.keypadButton3 = keypadButton3;
    this.keypadButton4 = keypadButton4;
    this.keypadButton5 = keypadButton5;
    this.keypadButton6 = keypadButton6;
    this.keypadButton7 = keypadButton7;
    this.keypadButton8 = keypadButton8;
    this.keypadButton9 = keypadButton9;
    this.keypadDelete = keypadDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflation always runs with attach set to false, so parent only lends layout parameters and the
   * view is added afterwards; attachToParent true therefore needs a non-null parent.
   */
  @NonNull
  public static PinKeypadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_pin_keypad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinKeypadBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // If keys 3 and 7 are both absent, the message names the key 3 ID, because lookups run in
    // ascending order and the break leaves the block at the first failure.
    missingId: {
      id = R.id.textView_keypad_button_0;
      AppCompatTextView keypadButton0 = ViewBindings.findChildViewById(rootView, id);
      if (keypadButton0 == null) {
        break missingId;
      }

      id = R.id.textView_keypad_button_1;
      AppCompatTextView keypadButton1 = ViewBindings.findChildViewById(rootView, id);
      if (keypadButton1 == null) {
        break missingId;
      }

      id = R.id.textView_keypad_button_2;
      AppCompatTextView keypadButton2 = ViewBindings.findChildViewById(rootView, id);
      if (keypadButton2 == null) {
        break missingId;
      }

      id = R.id.textView_keypad_button_3;
      AppCompatTextView keypadButton3 = ViewBindings.findChildViewById(rootView, id);
      if (keypadButton3 == null) {
        break missingId;
      }

      id = R.id.textView_keypad_button_4;
      AppCompatTextView keypadButton4 = ViewBindings.findChildViewById(rootView, id);
      if (keypadButton4 == null) {
        break missingId;
      }

      id = R.id.textView_keypad_button_5;
      AppCompatTextView keypadButton5 = ViewBindings.findChildViewById(rootView, id);
      if (keypadButton5 == null) {
        break missingId;
      }

      id = R.id.textView_keypad_button_6;
      AppCompatTextView keypadButton6 = ViewBindings.findChildViewById(rootView, id);
      if (keypadButton6 == null) {
        break missingId;
      }

      id = R.id.textView_keypad_button_7;
      AppCompatTextView keypadButton7 = ViewBindings.findChildViewById(rootView, id);
      if (keypadButton7 == null) {
        break missingId;
      }

      id = R.id.textView_keypad_button_8;
      AppCompatTextView keypadButton8 = ViewBindings.findChildViewById(rootView, id);
      if (keypadButton8 == null) {
        break missingId;
      }

      id = R.id.textView_keypad_button_9;
      AppCompatTextView keypadButton9 = ViewBindings.findChildViewById(rootView, id);
      if (keypadButton9 == null) {
        break missingId;
      }

      id = R.id.textView_keypad_button_del;
      // The generic lookup is cast to AppCompatImageView on assignment; if the layout had a text
      // view at this ID, ClassCastException is thrown instead of the missing-view report.
      AppCompatImageView keypadDelete = ViewBindings.findChildViewById(rootView, id);
      if (keypadDelete == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // eleven keys were found.
      return new PinKeypadBinding((ConstraintLayout) rootView, keypadButton0, keypadButton1,
          keypadButton2, keypadButton3, keypadButton4, keypadButton5, keypadButton6, keypadButton7,
          keypadButton8, keypadButton9, keypadDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
