/*
 * Binds the fragment_mini_app layout: an app bar, toolbar, help image, coordinator, swipe-refresh
 * container, NestedWebView, progress indicator, spacer view and a nested loading-error section.
 * inflate creates the tree without attaching it and calls bind, which resolves the children in a
 * fixed order. For the loading-error section, bind finds the included view and passes it to
 * LoadingErrorBinding.bind, so failures inside that section throw from there. contentLayout is not
 * looked up by id; it is the root itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.dorvobex.lite.R;
import com.dorvobex.lite.miniapp.NestedWebView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MiniAppFragmentBinding implements ViewBinding {

    /**
     * The same object as contentLayout, because bind passes rootView for both.
     */
    private final ConstraintLayout root;

    public final AppBarLayout appBar;

    public final ImageView imageHelp;

    public final CoordinatorLayout layoutCoordinator;

    /**
     * A nested binding, not a View. Its own getRoot returns the included ConstraintLayout, and its
     * fields reach that layout's children.
     */
    public final LoadingErrorBinding layoutLoadingError;

    /**
     * Never resolved by id. It always refers to the root ConstraintLayout.
     */
    public final ConstraintLayout contentLayout;

    public final LinearProgressIndicator progressBar;

    public final SwipeRefreshLayout swipeRefreshLayout;

    public final MaterialToolbar toolbar;

    public final View viewSpace;

    public final NestedWebView webView;

    private MiniAppFragmentBinding(ConstraintLayout root, AppBarLayout appBar, ImageView imageHelp,
            CoordinatorLayout layoutCoordinator, LoadingErrorBinding layoutLoadingError,
            ConstraintLayout contentLayout, LinearProgressIndicator progressBar,
            SwipeRefreshLayout swipeRefreshLayout, MaterialToolbar toolbar, View viewSpace,
            NestedWebView webView) {
        this.root = root;
        this.appBar = appBar;
        this.imageHelp = imageHelp;
        this.layoutCoordinator = layoutCoordinator;
        this.layoutLoadingError = layoutLoadingError;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolbar = toolbar;
        this.viewSpace = viewSpace;
        this.webView = webView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates without attaching and calls addView only when attachToParent is true. In that case
     * parent must not be null.
     */
    public static MiniAppFragmentBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_mini_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Order of checks: app_bar, image_help, layout_coordinator, layout_loading_error,
     * progress_bar, swipe_refresh_layout, toolbar, view_space, web_view. The first null breaks out
     * with id set to that entry.
     */
    public static MiniAppFragmentBinding bind(View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.image_help;
            ImageView imageHelp = ViewBindings.findChildViewById(rootView, id);
            if (imageHelp == null) {
                break missingId;
            }

            id = R.id.layout_coordinator;
            CoordinatorLayout layoutCoordinator = ViewBindings.findChildViewById(rootView, id);
            if (layoutCoordinator == null) {
                break missingId;
            }

            id = R.id.layout_loading_error;
            View layoutLoadingError = ViewBindings.findChildViewById(rootView, id);
            if (layoutLoadingError == null) {
                break missingId;
            }
            // Suppose the included view exists but lacks button_retry, image_icon or text_message.
            // The NullPointerException then comes from LoadingErrorBinding.bind and names that
            // inner id, and the lookups after this line never run.
            LoadingErrorBinding binding_layoutLoadingError = LoadingErrorBinding.bind(layoutLoadingError);

            // The cast happens before the remaining lookups. A root that is not a ConstraintLayout
            // throws ClassCastException here, even if later children are also missing.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.progress_bar;
            LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.swipe_refresh_layout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.view_space;
            View viewSpace = ViewBindings.findChildViewById(rootView, id);
            if (viewSpace == null) {
                break missingId;
            }

            id = R.id.web_view;
            NestedWebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            return new MiniAppFragmentBinding((ConstraintLayout) rootView, appBar, imageHelp,
                    layoutCoordinator, binding_layoutLoadingError, contentLayout, progressBar,
                    swipeRefreshLayout, toolbar, viewSpace, webView);
        }
        // Names the outer missing id. A failure inside the loading-error section never reaches
        // this line.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
