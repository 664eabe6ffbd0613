/*
 * Binds a layout whose whole content is one RecyclerView, so root and recyclerView are the same
 * view and no child lookup is needed.
 */
package app.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerBinding implements ViewBinding {
    private final RecyclerView root;

    public final RecyclerView recyclerView;

    private RecyclerBinding(RecyclerView root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView getRoot() {
        return root;
    }

    /**
     * A null rootView throws NullPointerException with the message rootView. A view that is not a
     * RecyclerView throws ClassCastException at the cast.
     */
    public static RecyclerBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        RecyclerView recyclerView = (RecyclerView) rootView;

        return new RecyclerBinding(recyclerView, recyclerView);
    }
}
