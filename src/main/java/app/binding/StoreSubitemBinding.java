package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvobex.lite.R;

/**
 * The layout is a single TextView, so the root and text are the same view.
 */
public final class StoreSubitemBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView text;

    private StoreSubitemBinding(@NonNull TextView rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static StoreSubitemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; attachToParent with a null parent makes addView throw.
        View root = inflater.inflate(R.layout.item_store_subitem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StoreSubitemBinding bind(@NonNull View rootView) {
        // Explicit check because no child lookup runs here that would otherwise reject a null
        // root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No child search; the root view itself is used as text and must be a TextView or the
        // cast throws.
        TextView text = (TextView) rootView;
        return new StoreSubitemBinding((TextView) rootView, text);
    }
}
