/*
 * Wraps an already inflated view tree with a LinearLayout root that shows the nearest station: two
 * buttons, a logo image and two text views. Only bind is offered, so the caller inflates the
 * layout and passes its root. bind resolves the five children in order and throws
 * NullPointerException naming the first one that is missing.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorvobex.lite.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NearestStationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonGetDirections;

  @NonNull
  public final Button buttonViewOtherStations;

  /**
   * The field name differs from the id it is bound from in bind, so trace it from the layout by
   * id, not by name.
   */
  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView nearestStationText;

  @NonNull
  public final TextView stationNameText;

  /**
   * Private; reachable only from bind, after every argument has passed its null check.
   */
  private NearestStationBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonGetDirections, @NonNull Button buttonViewOtherStations,
      @NonNull ImageView logoImage, @NonNull TextView nearestStationText,
      @NonNull TextView stationNameText) {
    this.rootView = rootView;
    this.buttonGetDirections = buttonGetDirections;
    this.buttonViewOtherStations = buttonViewOtherStations;
    this.logoImage = logoImage;
    this.nearestStationText = nearestStationText;
    this.stationNameText = stationNameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup records its id first. A null result breaks out before construction, so no binding
   * is returned with a missing view. The root cast at construction throws ClassCastException if
   * the root is not a LinearLayout.
   */
  @NonNull
  public static NearestStationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.button_get_directions;
      Button buttonGetDirections = ViewBindings.findChildViewById(rootView, id);
      if (buttonGetDirections == null) {
        break missingId;
      }

      id = R.id.button_view_other_stations;
      Button buttonViewOtherStations = ViewBindings.findChildViewById(rootView, id);
      if (buttonViewOtherStations == null) {
        break missingId;
      }

      id = R.id.image_petronas;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.text_nearest_station;
      TextView nearestStationText = ViewBindings.findChildViewById(rootView, id);
      if (nearestStationText == null) {
        break missingId;
      }

      id = R.id.text_station_name;
      TextView stationNameText = ViewBindings.findChildViewById(rootView, id);
      if (stationNameText == null) {
        break missingId;
      }

      return new NearestStationBinding((LinearLayout) rootView, buttonGetDirections,
          buttonViewOtherStations, logoImage, nearestStationText, stationNameText);
    }
    // Reached only through a break. The message carries the resource name of the first missing id,
    // for example one ending in id/text_station_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
