/*
 * Binds a layout whose root is itself a single TextView. No child lookup is done: bind casts the
 * given view and stores it as both the root and textView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class PumpNumberBinding implements ViewBinding {
  private final TextView rootView;

  public final TextView textView;

  private PumpNumberBinding(TextView rootView, TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  /**
   * A null root throws NullPointerException with message rootView. A root that is not a TextView
   * throws ClassCastException at the cast.
   */
  public static PumpNumberBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView textView = (TextView) rootView;

    return new PumpNumberBinding((TextView) rootView, textView);
  }

  /**
   * attachToParent true adds the TextView to parent directly and needs parent to be non-null.
   */
  public static PumpNumberBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(com.dorvobex.lite.R.layout.item_pump_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
