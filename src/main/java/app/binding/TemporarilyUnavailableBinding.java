/*
 * Holds the views of a temporarily-unavailable notice rooted at a ConstraintLayout: a warning
 * image, a title text, a message text and a got-it button. bind is the only factory, since the
 * constructor is private. It finds the views below a given root in a fixed order, then either
 * wraps them or throws naming the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvobex.lite.R;

public final class TemporarilyUnavailableBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button buttonGotIt;

    @NonNull
    public final ImageView warningImage;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView temporarilyUnavailableText;

    private TemporarilyUnavailableBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button buttonGotIt, @NonNull ImageView warningImage,
            @NonNull TextView messageText, @NonNull TextView temporarilyUnavailableText) {
        this.rootView = rootView;
        this.buttonGotIt = buttonGotIt;
        this.warningImage = warningImage;
        this.messageText = messageText;
        this.temporarilyUnavailableText = temporarilyUnavailableText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TemporarilyUnavailableBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so a null result breaks out of this labelled block with id
        // still naming the missing view.
        missingId: {
            id = R.id.button_got_it;
            // findChildViewById searches below the root's children, not the root itself, and
            // returns the first match in child order or null.
            Button buttonGotIt = ViewBindings.findChildViewById(rootView, id);
            if (buttonGotIt == null) {
                break missingId;
            }

            id = R.id.image_warning;
            ImageView warningImage = ViewBindings.findChildViewById(rootView, id);
            if (warningImage == null) {
                break missingId;
            }

            id = R.id.text_message;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.text_temporarily_unavailable;
            TextView temporarilyUnavailableText = ViewBindings.findChildViewById(rootView, id);
            if (temporarilyUnavailableText == null) {
                break missingId;
            }

            // This is reached only when all four lookups succeeded. The cast requires the root to
            // be a ConstraintLayout.
            return new TemporarilyUnavailableBinding((ConstraintLayout) rootView, buttonGotIt,
                    warningImage, messageText, temporarilyUnavailableText);
        }
        // Example: if text_message is absent, the button and image are found first. id is then
        // R.id.text_message, so the message ends with ":id/text_message".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
