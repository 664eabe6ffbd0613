/*
 * Binds the fragment_nearby_stations tree: a CoordinatorLayout root with an AppBarLayout, a
 * CollapsingToolbarLayout and a Toolbar, a help button, a SwipeRefreshLayout, a station
 * RecyclerView, an empty-state TextView and a LinearLayout used for full-screen loading. inflate
 * creates the tree and passes it to bind. bind looks up eight children by id, reuses the root as
 * coordinatorLayout, and returns the binding or throws on the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dorvobex.lite.R;

public final class NearbyStationsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Button buttonHelp;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Holds the same object as rootView, taken by a cast in bind rather than a lookup, so this field
   * and getRoot return one view.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LinearLayout layoutFullScreenLoading;

  @NonNull
  public final RecyclerView recyclerStations;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textViewEmptyStation;

  @NonNull
  public final Toolbar toolbar;

  private NearbyStationsBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull Button buttonHelp, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull LinearLayout layoutFullScreenLoading, @NonNull RecyclerView recyclerStations,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView textViewEmptyStation,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.buttonHelp = buttonHelp;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinatorLayout = coordinatorLayout;
    this.layoutFullScreenLoading = layoutFullScreenLoading;
    this.recyclerStations = recyclerStations;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textViewEmptyStation = textViewEmptyStation;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with attach false returns the layout's own root rather than parent, so bind casts
   * the right view, while a non-null parent still supplies layout params. Adding to parent by hand
   * when attachToParent is true needs parent to be non-null.
   */
  @NonNull
  public static NearbyStationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_nearby_stations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NearbyStationsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    missingId: {
      // Several ids differ from their field names: appBar comes from appbarLayout,
      // collapsingToolbar from collapsingToolbarLayout and recyclerStations from
      // recyclerView_stations.
      id = R.id.appbarLayout;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, R.id.appbarLayout);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.button_help;
      Button buttonHelp = ViewBindings.findChildViewById(rootView, R.id.button_help);
      if (buttonHelp == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, R.id.collapsingToolbarLayout);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // No lookup happens here, so id keeps R.id.collapsingToolbarLayout. A root that is not a
      // CoordinatorLayout throws ClassCastException at this cast, before the loading, list,
      // refresh, empty-text and toolbar lookups run.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.layout_full_screen_loading;
      LinearLayout layoutFullScreenLoading = ViewBindings.findChildViewById(rootView, R.id.layout_full_screen_loading);
      if (layoutFullScreenLoading == null) {
        break missingId;
      }

      id = R.id.recyclerView_stations;
      RecyclerView recyclerStations = ViewBindings.findChildViewById(rootView, R.id.recyclerView_stations);
      if (recyclerStations == null) {
        break missingId;
      }

      // Example: if the layout has no swipeRefreshLayout, the five earlier lookups and the root
      // cast pass, id is R.id.swipeRefreshLayout at the break, and the message names that entry.
      // textView_empty_station and toolbar are never searched.
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, R.id.swipeRefreshLayout);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.textView_empty_station;
      TextView textViewEmptyStation = ViewBindings.findChildViewById(rootView, R.id.textView_empty_station);
      if (textViewEmptyStation == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      return new NearbyStationsBinding((CoordinatorLayout) rootView, appBar, buttonHelp,
          collapsingToolbar, coordinatorLayout, layoutFullScreenLoading, recyclerStations,
          swipeRefreshLayout, textViewEmptyStation, toolbar);
    }
    // Reached only by a break, when id holds the id of the lookup that returned null.
    // getResourceName turns it into the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
