/*
 * Binds the security settings screen, rooted at a LinearLayout, and exposes a help button, a
 * change-PIN text and a toolbar. inflate creates the view tree from its layout resource and calls
 * bind. bind looks up the three views in order and throws naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvobex.lite.R;

public final class SecurityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button helpButton;

    @NonNull
    public final TextView changePinText;

    @NonNull
    public final Toolbar toolbar;

    private SecurityBinding(@NonNull LinearLayout rootView, @NonNull Button helpButton,
            @NonNull TextView changePinText, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.helpButton = helpButton;
        this.changePinText = changePinText;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SecurityBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so breaking out of this labelled block leaves it naming
        // the view that was not found.
        missingId: {
            id = R.id.button_help;
            // findChildViewById searches the children's subtrees, not the root itself, and returns
            // the first match or null.
            Button helpButton = ViewBindings.findChildViewById(rootView, id);
            if (helpButton == null) {
                break missingId;
            }

            id = R.id.textView_change_pin;
            TextView changePinText = ViewBindings.findChildViewById(rootView, id);
            if (changePinText == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout; otherwise it throws
            // ClassCastException.
            return new SecurityBinding((LinearLayout) rootView, helpButton, changePinText, toolbar);
        }
        // Example: if only the toolbar is absent, id is R.id.toolbar at the break and the message
        // ends with ":id/toolbar".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SecurityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the result is the inflated root rather than parent, which is
        // what bind needs.
        View root = inflater.inflate(R.layout.fragment_security, parent, false);
        // parent must be non-null whenever this is true, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
