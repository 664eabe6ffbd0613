/*
 * Gives typed access to the views of the bottom_sheet_base layout, whose root is a LinearLayout.
 * inflate builds the view tree without attaching it, adds it to the parent only when asked, and
 * then hands it to bind. bind looks up the seven children by id in a fixed order. It either
 * returns a holder of final references or throws naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.dorvobex.lite.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomSheetBaseBinding implements ViewBinding {

    /**
     * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
     * LinearLayout.
     */
    private final LinearLayout root;

    public final ImageView buttonClose;

    public final FrameLayout layoutContainer;

    public final NestedScrollView layoutScrollView;

    public final FrameLayout layoutScrollableContainer;

    public final Toolbar toolbar;

    public final TextView toolbarTitle;

    public final View viewDivider;

    private BottomSheetBaseBinding(LinearLayout root, ImageView buttonClose,
            FrameLayout layoutContainer, NestedScrollView layoutScrollView,
            FrameLayout layoutScrollableContainer, Toolbar toolbar, TextView toolbarTitle,
            View viewDivider) {
        this.root = root;
        this.buttonClose = buttonClose;
        this.layoutContainer = layoutContainer;
        this.layoutScrollView = layoutScrollView;
        this.layoutScrollableContainer = layoutScrollableContainer;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.viewDivider = viewDivider;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates with attachToParent false and calls addView afterwards, so the root still gets
     * layout params from parent while the binding is built. When attachToParent is true, parent
     * must be non-null, because addView is called on it.
     */
    public static BottomSheetBaseBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.bottom_sheet_base, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup searches the views below rootView. id is reassigned before every lookup, so on a
     * break it holds the one that came back null. Example: if button_close is found but
     * layout_container is not, the block stops there, the message names layout_container, and the
     * later ids are never checked.
     */
    public static BottomSheetBaseBinding bind(View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.button_close;
            ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
            if (buttonClose == null) {
                break missingId;
            }

            id = R.id.layout_container;
            FrameLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
            if (layoutContainer == null) {
                break missingId;
            }

            id = R.id.layout_scroll_view;
            NestedScrollView layoutScrollView = ViewBindings.findChildViewById(rootView, id);
            if (layoutScrollView == null) {
                break missingId;
            }

            id = R.id.layout_scrollable_container;
            FrameLayout layoutScrollableContainer = ViewBindings.findChildViewById(rootView, id);
            if (layoutScrollableContainer == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbar_title;
            TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            id = R.id.view_divider;
            View viewDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded. The cast throws ClassCastException if
            // the layout root is not a LinearLayout.
            return new BottomSheetBaseBinding((LinearLayout) rootView, buttonClose, layoutContainer,
                    layoutScrollView, layoutScrollableContainer, toolbar, toolbarTitle,
                    viewDivider);
        }
        // getResourceName gives the name in package:type/entry form, so the message shows a
        // readable id rather than the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
