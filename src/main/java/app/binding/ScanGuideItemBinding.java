/*
 * Binds a small layout made of one icon and one description text under a ConstraintLayout root.
 * inflate builds R.layout.item_scan_guide, attaches it to the parent if asked, and hands its root
 * to bind. bind finds both children by id and throws an exception naming the first id it does not
 * find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvobex.lite.R;

public final class ScanGuideItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageIcon;

    @NonNull
    public final TextView textDescription;

    private ScanGuideItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageIcon,
            @NonNull TextView textDescription) {
        this.rootView = rootView;
        this.imageIcon = imageIcon;
        this.textDescription = textDescription;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScanGuideItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the inflated view itself rather than the parent, so
        // bind gets the layout root, while the parent still supplies the layout params.
        View root = inflater.inflate(R.layout.item_scan_guide, parent, false);
        if (attachToParent) {
            // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScanGuideItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // image_icon is checked first, so when both views are missing the message names
        // image_icon.
        missingId: {
            id = R.id.image_icon;
            ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageIcon == null) {
                break missingId;
            }

            id = R.id.text_description;
            TextView textDescription = ViewBindings.findChildViewById(rootView, id);
            if (textDescription == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
            return new ScanGuideItemBinding((ConstraintLayout) rootView, imageIcon, textDescription);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
