/*
 * Wraps the footer_station_list layout, whose FrameLayout root has no child views bound, so the
 * binding exposes only that root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvobex.lite.R;

public final class FooterStationListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FooterStationListBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterStationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.footer_station_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterStationListBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit null check is the only validation; bind(null) throws
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view class fails this cast.
    return new FooterStationListBinding((FrameLayout) rootView);
  }
}
