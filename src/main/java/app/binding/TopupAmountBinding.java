/*
 * Collects the help button, RecyclerView and toolbar of the fragment_topup_select_amount layout
 * into typed final fields. inflate creates the layout unattached, adds it to the parent when asked
 * and calls bind. bind finds the three children by ID and throws a NullPointerException naming the
 * first one absent. Otherwise it builds the object around the root cast to LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvobex.lite.R;

/**
 * The type topup amount binding
 */
public final class TopupAmountBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button buttonHelp;

    @NonNull
    public final RecyclerView recyclerViewTopUpAmounts;

    @NonNull
    public final Toolbar toolbar;

    private TopupAmountBinding(@NonNull LinearLayout rootView, @NonNull Button buttonHelp,
            @NonNull RecyclerView recyclerViewTopUpAmounts,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.buttonHelp = buttonHelp;
        this.recyclerViewTopUpAmounts = recyclerViewTopUpAmounts;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate topup amount binding
     *
     * @param inflater inflater
     * @param parent parent
     * @param attachToParent attach to parent
     * @return topup amount binding
     */
    @NonNull
    public static TopupAmountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params even when not attached. attachToParent true requires a
        // non-null parent, because addView is called on it.
        View root = inflater.inflate(R.layout.fragment_topup_select_amount, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind topup amount binding
     *
     * @param rootView root view
     * @return topup amount binding
     */
    @NonNull
    public static TopupAmountBinding bind(@NonNull View rootView) {
        // Updated before every lookup, so a break leaves the missing ID in place for the message.
        int id;
        missingId:
        {
            // button_help is checked first, so if it and the RecyclerView are both absent the
            // error names button_help.
            id = R.id.button_help;
            Button buttonHelp = ViewBindings.findChildViewById(rootView, id);
            if (buttonHelp == null) {
                break missingId;
            }

            id = R.id.recyclerView_topup_amounts;
            RecyclerView recyclerViewTopUpAmounts = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewTopUpAmounts == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root is cast only after all children are found, and a root that is not a
            // LinearLayout throws ClassCastException here.
            return new TopupAmountBinding((LinearLayout) rootView, buttonHelp,
                    recyclerViewTopUpAmounts, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
