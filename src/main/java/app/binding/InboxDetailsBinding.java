/*
 * Collects the views of the fragment_inbox_details layout, a CoordinatorLayout root with a
 * collapsing app bar, into one object of typed final fields. inflate creates that layout without
 * attaching it, optionally adds it to the parent, and then calls bind. bind resolves eight
 * children by ID in a fixed order and stops at the first miss, reporting that ID by name.
 * Otherwise it hands the children and the cast root to the private constructor. Instances
 * therefore never hold a null view and keep no state beyond these references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dorvobex.lite.R;

/**
 * The type Inbox details binding
 */
public final class InboxDetailsBinding implements ViewBinding {
    /**
     * The same view that bind received, exposed only through getRoot.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final Button buttonAction;

    @NonNull
    public final Button helpButton;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbarLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView dateTextView;

    @NonNull
    public final TextView descriptionTextView;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Reached only from bind, so every argument has already passed its null check.
     */
    private InboxDetailsBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBarLayout, @NonNull Button buttonAction,
            @NonNull Button helpButton,
            @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
            @NonNull ImageView imageView, @NonNull TextView dateTextView,
            @NonNull TextView descriptionTextView, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.buttonAction = buttonAction;
        this.helpButton = helpButton;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.imageView = imageView;
        this.dateTextView = dateTextView;
        this.descriptionTextView = descriptionTextView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate inbox details binding
     *
     * @param inflater inflater
     * @param parent parent
     * @param attachToParent attach to parent
     * @return inbox details binding
     */
    @NonNull
    public static InboxDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Here parent only supplies layout params. When attachToParent is true the parent must be
        // non-null, because addView is called on it directly.
        View root = inflater.inflate(R.layout.fragment_inbox_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind inbox details binding
     *
     * @param rootView root view
     * @return inbox details binding
     */
    @NonNull
    public static InboxDetailsBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so the error path can name the first one that
        // failed.
        int id;
        missingId:
        {
            // Order matters for error reporting: if both appBarLayout and toolbar are absent, the
            // message names appBarLayout because it is checked first.
            id = R.id.appBarLayout;
            // The generic findChildViewById takes its target type from the variable. A view with
            // the right ID but a different class throws ClassCastException at this assignment
            // instead of returning null.
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.button_action;
            Button buttonAction = ViewBindings.findChildViewById(rootView, id);
            if (buttonAction == null) {
                break missingId;
            }

            id = R.id.button_help;
            Button helpButton = ViewBindings.findChildViewById(rootView, id);
            if (helpButton == null) {
                break missingId;
            }

            id = R.id.collapsingToolbarLayout;
            CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbarLayout == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.textView_date;
            TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
            if (dateTextView == null) {
                break missingId;
            }

            id = R.id.textView_description;
            TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
            if (descriptionTextView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root is cast to CoordinatorLayout only after all eight lookups succeed.
            return new InboxDetailsBinding((CoordinatorLayout) rootView, appBarLayout, buttonAction,
                    helpButton, collapsingToolbarLayout, imageView, dateTextView, descriptionTextView,
                    toolbar);
        }
        // getResourceName turns the numeric ID into its package:type/name form. It throws
        // Resources.NotFoundException if the ID is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
