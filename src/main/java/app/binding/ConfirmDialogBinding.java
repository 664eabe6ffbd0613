/*
 * Holds typed references to the views of a confirmation dialog whose root is a LinearLayout: two
 * negative-action buttons, one positive button, and title and message texts. The constructor is
 * private, so bind is the only way to get an instance. bind searches below the given root for each
 * view and either returns a filled instance or throws naming the first view it could not find.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvobex.lite.R;

public final class ConfirmDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button buttonNegativeOutlined;

    @NonNull
    public final Button buttonNegativeText;

    @NonNull
    public final Button buttonPositive;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView titleText;

    private ConfirmDialogBinding(@NonNull LinearLayout rootView,
            @NonNull Button buttonNegativeOutlined, @NonNull Button buttonNegativeText,
            @NonNull Button buttonPositive, @NonNull TextView messageText,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.buttonNegativeOutlined = buttonNegativeOutlined;
        this.buttonNegativeText = buttonNegativeText;
        this.buttonPositive = buttonPositive;
        this.messageText = messageText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConfirmDialogBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block gives every failed lookup one shared error path. id is reassigned
        // before each lookup, so after a break it still holds the id that was not found.
        missingId: {
            id = R.id.button_negative_outlined;
            // findChildViewById searches the subtrees of the root's children, never the root
            // itself. It returns the first match in child order, or null when nothing matches.
            Button buttonNegativeOutlined = ViewBindings.findChildViewById(rootView, id);
            if (buttonNegativeOutlined == null) {
                break missingId;
            }

            id = R.id.button_negative_text;
            Button buttonNegativeText = ViewBindings.findChildViewById(rootView, id);
            if (buttonNegativeText == null) {
                break missingId;
            }

            id = R.id.button_positive;
            Button buttonPositive = ViewBindings.findChildViewById(rootView, id);
            if (buttonPositive == null) {
                break missingId;
            }

            id = R.id.textView_message;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.textView_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // This is reached only when all five lookups succeeded. The cast needs the root to be
            // a LinearLayout; any other root type throws ClassCastException here.
            return new ConfirmDialogBinding((LinearLayout) rootView, buttonNegativeOutlined,
                    buttonNegativeText, buttonPositive, messageText, titleText);
        }
        // Example: if button_positive is absent, the block breaks with id equal to
        // R.id.button_positive. getResourceName turns that into a "package:id/button_positive"
        // string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
