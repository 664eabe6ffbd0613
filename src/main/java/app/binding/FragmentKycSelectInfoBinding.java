/*
 * Gives typed access to the fragment_kyc_select_info layout, whose CoordinatorLayout root holds a
 * RecyclerView and a MaterialToolbar. inflate creates the tree, and bind finds both children by
 * ID, throwing a NullPointerException with the missing ID's name if either is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.dorvobex.lite.R;

public final class FragmentKycSelectInfoBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView recyclerInfo;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentKycSelectInfoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView recyclerInfo, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.recyclerInfo = recyclerInfo;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKycSelectInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, as addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_kyc_select_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKycSelectInfoBinding bind(@NonNull View rootView) {
    int id;
    // The two lookups run in order, so a layout missing both reports recycler_info, never toolbar.
    missingId: {
      id = R.id.recycler_info;
      RecyclerView recyclerInfo = ViewBindings.findChildViewById(rootView, id);
      if (recyclerInfo == null) {
        break missingId;
      }

      // The toolbar must be a MaterialToolbar, not just any Toolbar, or the assignment throws
      // ClassCastException.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout fails this cast.
      return new FragmentKycSelectInfoBinding((CoordinatorLayout) rootView, recyclerInfo, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
