/*
 * Gives typed access to the two child views of a single row built from the
 * list_item_dropdown_simple layout. inflate creates the row from that layout and hands it to bind.
 * bind looks up a divider and a text view under the root and throws a named error if either is
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvobex.lite.R;

/**
 * The type DropdownItem
 */
public final class DropdownItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView listItem;

    private DropdownItemBinding(@NonNull LinearLayout rootView, @NonNull View divider,
            @NonNull TextView listItem) {
        this.rootView = rootView;
        this.divider = divider;
        this.listItem = listItem;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate dropdownItem binding
     *
     * @param inflater inflater
     * @param parent parent
     * @param attachToParent attach to parent
     * @return DropdownItemBinding
     */
    @NonNull
    public static DropdownItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets a non-null parent supply layout params.
        // Attaching is then done by addView, which needs a non-null parent whenever attachToParent
        // is true.
        View root = inflater.inflate(R.layout.list_item_dropdown_simple, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind dropdownItem binding
     *
     * @param rootView rootView
     * @return DropdownItemBinding
     */
    @NonNull
    public static DropdownItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Lookups run in field order, so when both children are absent the reported ID is
            // divider.
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.text_view;
            TextView listItem = ViewBindings.findChildViewById(rootView, id);
            if (listItem == null) {
                break missingId;
            }

            // Casts the root to LinearLayout, so a layout with another root type throws
            // ClassCastException here.
            return new DropdownItemBinding((LinearLayout) rootView, divider, listItem);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
