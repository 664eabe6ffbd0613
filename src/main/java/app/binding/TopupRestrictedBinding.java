/*
 * Wraps the views of the fragment_topup_restricted layout in typed final fields: two buttons, a
 * text view and a toolbar under a ConstraintLayout root. inflate produces the layout and passes it
 * to bind. bind resolves the four children by ID in order, stops at the first one missing, and
 * throws a NullPointerException with that ID's resource name. Every instance therefore holds four
 * non-null children and the root.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvobex.lite.R;

/**
 * The type Topup restricted binding.
 */
public final class TopupRestrictedBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is the same view bind received, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button buttonChatWithUsNow;

    @NonNull
    public final Button buttonHelp;

    @NonNull
    public final TextView restrictionTextView;

    @NonNull
    public final Toolbar toolbar;

    private TopupRestrictedBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button buttonChatWithUsNow, @NonNull Button buttonHelp,
            @NonNull TextView restrictionTextView, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.buttonChatWithUsNow = buttonChatWithUsNow;
        this.buttonHelp = buttonHelp;
        this.restrictionTextView = restrictionTextView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate topup restricted binding
     *
     * @param inflater inflater
     * @param parent parent
     * @param attachToParent attach to parent
     * @return topup restricted binding
     */
    @NonNull
    public static TopupRestrictedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true requires a non-null parent for addView. Otherwise a given parent
        // only supplies layout params.
        View root = inflater.inflate(R.layout.fragment_topup_restricted, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind topup restricted binding
     *
     * @param rootView root view
     * @return topup restricted binding
     */
    @NonNull
    public static TopupRestrictedBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up, so after a break it is the one that was not found.
        int id;
        missingId:
        {
            id = R.id.button_chat_with_us_now;
            Button buttonChatWithUsNow = ViewBindings.findChildViewById(rootView, id);
            if (buttonChatWithUsNow == null) {
                break missingId;
            }

            id = R.id.button_help;
            Button buttonHelp = ViewBindings.findChildViewById(rootView, id);
            if (buttonHelp == null) {
                break missingId;
            }

            // The ID is textview_restriction with a lower-case v, unlike the textView_ prefix used
            // elsewhere, so the layout must use this exact spelling.
            id = R.id.textview_restriction;
            TextView restrictionTextView = ViewBindings.findChildViewById(rootView, id);
            if (restrictionTextView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new TopupRestrictedBinding((ConstraintLayout) rootView, buttonChatWithUsNow,
                    buttonHelp, restrictionTextView, toolbar);
        }
        // Example: if only toolbar is absent, three lookups succeed and id holds R.id.toolbar.
        // getResourceName then gives a name ending in id/toolbar for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
