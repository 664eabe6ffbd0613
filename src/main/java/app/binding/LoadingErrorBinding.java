/*
 * Wraps an already-inflated loading-error view: a ConstraintLayout with a retry control, an icon
 * and a message text. There is no inflate method, so callers pass in a view that already exists,
 * such as one included in a larger layout. bind resolves the three children in order and throws
 * naming the first one missing.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvobex.lite.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoadingErrorBinding implements ViewBinding {
    private final ConstraintLayout root;

    /**
     * Typed as TextView, not Button, so the view at button_retry must be a TextView or a subclass
     * for the assignment in bind to succeed.
     */
    public final TextView buttonRetry;

    public final ImageView imageIcon;

    public final TextView textMessage;

    private LoadingErrorBinding(ConstraintLayout root, TextView buttonRetry, ImageView imageIcon, TextView textMessage) {
        this.root = root;
        this.buttonRetry = buttonRetry;
        this.imageIcon = imageIcon;
        this.textMessage = textMessage;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * A missing child stops the checks at that id. On success, rootView must be a ConstraintLayout
     * for the cast.
     */
    public static LoadingErrorBinding bind(View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.button_retry;
            TextView buttonRetry = ViewBindings.findChildViewById(rootView, id);
            if (buttonRetry == null) {
                break missingId;
            }

            id = R.id.image_icon;
            ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageIcon == null) {
                break missingId;
            }

            id = R.id.text_message;
            TextView textMessage = ViewBindings.findChildViewById(rootView, id);
            if (textMessage == null) {
                break missingId;
            }

            return new LoadingErrorBinding((ConstraintLayout) rootView, buttonRetry, imageIcon, textMessage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
