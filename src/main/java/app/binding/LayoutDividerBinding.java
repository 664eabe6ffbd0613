/*
 * Wraps a layout made of a single ImageView with no looked-up children, so the binding exposes
 * only that root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvobex.lite.R;

public final class LayoutDividerBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private LayoutDividerBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDividerBinding bind(@NonNull View rootView) {
    // No child lookups are needed; bind only rejects a null view with a NullPointerException
    // carrying "rootView", then casts, which throws ClassCastException if the root is not an
    // ImageView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutDividerBinding((ImageView) rootView);
  }
}
