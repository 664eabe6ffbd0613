/*
 * Gives typed access to the views of the item_station layout: a Guideline, an image and four text
 * views under a ConstraintLayout root. inflate builds that layout and delegates to bind, which
 * resolves six children by ID in a fixed order. An absent child ends the search and raises a
 * NullPointerException naming its ID. Callers therefore get either a fully populated object or an
 * exception.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvobex.lite.R;

/**
 * The type Station item binding
 */
public final class StationItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Guideline found under guideline_65. A Guideline is a ConstraintLayout helper with no visible
     * content, but it is held and checked like any other child.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageView externalImageView;

    @NonNull
    public final TextView distanceTextView;

    @NonNull
    public final TextView stationAddressTextView;

    @NonNull
    public final TextView stationNameTextView;

    @NonNull
    public final TextView stationStatusTextView;

    private StationItemBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
            @NonNull ImageView externalImageView, @NonNull TextView distanceTextView,
            @NonNull TextView stationAddressTextView, @NonNull TextView stationNameTextView,
            @NonNull TextView stationStatusTextView) {
        this.rootView = rootView;
        this.guideline = guideline;
        this.externalImageView = externalImageView;
        this.distanceTextView = distanceTextView;
        this.stationAddressTextView = stationAddressTextView;
        this.stationNameTextView = stationNameTextView;
        this.stationStatusTextView = stationStatusTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate station item binding
     *
     * @param inflater inflater
     * @param parent parent
     * @param attachToParent attach to parent
     * @return station item binding
     */
    @NonNull
    public static StationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true the parent must be non-null for addView. With false, a given
        // parent only supplies layout params.
        View root = inflater.inflate(R.layout.item_station, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind station item binding
     *
     * @param rootView root view
     * @return station item binding
     */
    @NonNull
    public static StationItemBinding bind(@NonNull View rootView) {
        // Holds the ID of the current lookup so the error path can name it.
        int id;
        missingId:
        {
            // A Guideline is a View, so it is found by findChildViewById like the other children,
            // and its absence is also treated as an error.
            id = R.id.guideline_65;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            // A view with this ID that is not an ImageView throws ClassCastException at this
            // assignment, not the missing-view error.
            id = R.id.imageView_external;
            ImageView externalImageView = ViewBindings.findChildViewById(rootView, id);
            if (externalImageView == null) {
                break missingId;
            }

            id = R.id.textView_distance;
            TextView distanceTextView = ViewBindings.findChildViewById(rootView, id);
            if (distanceTextView == null) {
                break missingId;
            }

            id = R.id.textView_station_address;
            TextView stationAddressTextView = ViewBindings.findChildViewById(rootView, id);
            if (stationAddressTextView == null) {
                break missingId;
            }

            id = R.id.textView_station_name;
            TextView stationNameTextView = ViewBindings.findChildViewById(rootView, id);
            if (stationNameTextView == null) {
                break missingId;
            }

            id = R.id.textView_station_status;
            TextView stationStatusTextView = ViewBindings.findChildViewById(rootView, id);
            if (stationStatusTextView == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout here. Any other root type throws
            // ClassCastException, but only after all six children have been found.
            return new StationItemBinding((ConstraintLayout) rootView, guideline, externalImageView,
                    distanceTextView, stationAddressTextView, stationNameTextView,
                    stationStatusTextView);
        }
        // Example: if textView_station_status is the only absent child, five lookups succeed and
        // id keeps R.id.textView_station_status. The exception text then ends with that resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
