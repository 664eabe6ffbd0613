/*
 * Wraps a layout whose root is a LinearLayout and exposes its single create-PIN button, which bind
 * finds.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvobex.lite.R;

public final class CreatePinBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button buttonCreatePin;

    private CreatePinBinding(@NonNull LinearLayout rootView, @NonNull Button buttonCreatePin) {
        this.rootView = rootView;
        this.buttonCreatePin = buttonCreatePin;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CreatePinBinding bind(@NonNull View rootView) {
        // With only one required view there is no labelled block. A missing button throws at once,
        // and the message carries the name from getResourceName, such as
        // "package:id/button_create_pin".
        int id = R.id.button_create_pin;
        Button buttonCreatePin = ViewBindings.findChildViewById(rootView, id);
        if (buttonCreatePin == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root must be a LinearLayout, or the cast throws ClassCastException.
        return new CreatePinBinding((LinearLayout) rootView, buttonCreatePin);
    }
}
