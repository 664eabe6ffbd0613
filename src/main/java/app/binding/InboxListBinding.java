/*
 * Bundles the views of the fragment_inbox_list layout into typed final fields: a collapsing app
 * bar, a refreshable list, a text view, a toolbar and a divider. inflate builds the layout
 * unattached, adds it to the parent on request and delegates to bind. bind resolves eight children
 * by ID in order and also exposes the root itself a second time as inboxLayout. The first child
 * not found ends the search and is named in a NullPointerException. A returned object holds only
 * these view references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

/**
 * The type Inbox list binding
 */
public final class InboxListBinding implements ViewBinding {
    /**
     * Same reference as inboxLayout, since both come from the root passed to bind.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final Button helpButton;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbarLayout;

    /**
     * Not looked up by ID. It is the root view itself, so inboxLayout and getRoot() are the same
     * object for every instance.
     */
    @NonNull
    public final CoordinatorLayout inboxLayout;

    @NonNull
    public final RecyclerView inboxListRecyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final TextView textViewEmptyInbox;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final View viewDivider;

    private InboxListBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBarLayout, @NonNull Button helpButton,
            @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
            @NonNull CoordinatorLayout inboxLayout,
            @NonNull RecyclerView inboxListRecyclerView,
            @NonNull SwipeRefreshLayout swipeRefreshLayout,
            @NonNull TextView textViewEmptyInbox, @NonNull Toolbar toolbar,
            @NonNull View viewDivider) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.helpButton = helpButton;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.inboxLayout = inboxLayout;
        this.inboxListRecyclerView = inboxListRecyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.textViewEmptyInbox = textViewEmptyInbox;
        this.toolbar = toolbar;
        this.viewDivider = viewDivider;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate inbox list binding
     *
     * @param inflater inflater
     * @param parent parent
     * @param attachToParent attach to parent
     * @return inbox list binding
     */
    @NonNull
    public static InboxListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent gives the root its layout params without attaching it. attachToParent
        // true requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.fragment_inbox_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind inbox list binding
     *
     * @param rootView root view
     * @return inbox list binding
     */
    @NonNull
    public static InboxListBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The ID here is appbarLayout with a lower-case b. That is a different R field from
            // the appBarLayout used by InboxDetailsBinding, so each layout must declare the exact
            // spelling its binding looks up.
            id = R.id.appbarLayout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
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

            // This cast runs before the remaining lookups, so a root that is not a
            // CoordinatorLayout fails here with ClassCastException even if later children are also
            // missing. id is not updated for it, so this view can never be reported as missing.
            CoordinatorLayout inboxLayout = (CoordinatorLayout) rootView;

            id = R.id.recyclerView_inbox_messages;
            RecyclerView inboxListRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (inboxListRecyclerView == null) {
                break missingId;
            }

            // findChildViewById searches every descendant, not only direct children, so nesting
            // inside the layout does not affect these lookups.
            id = R.id.swipeRefreshLayout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            id = R.id.textView_empty_inbox;
            TextView textViewEmptyInbox = ViewBindings.findChildViewById(rootView, id);
            if (textViewEmptyInbox == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.view_divider;
            View viewDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider == null) {
                break missingId;
            }

            return new InboxListBinding((CoordinatorLayout) rootView, appBarLayout, helpButton,
                    collapsingToolbarLayout, inboxLayout, inboxListRecyclerView, swipeRefreshLayout,
                    textViewEmptyInbox, toolbar, viewDivider);
        }
        // Example: if only textView_empty_inbox is absent, the five earlier lookups succeed and id
        // holds R.id.textView_empty_inbox at the break. The message then ends with that resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
