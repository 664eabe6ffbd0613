/*
 * Holds the views of one payment method row, rooted at a ConstraintLayout: an icon, a radio button
 * for whether the method is in use, and two text views. inflate creates the row from its item
 * layout and binds it. bind alone can attach the same typed references to a row view that already
 * exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvobex.lite.R;

public final class PaymentMethodItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView paymentMethodImage;

    /**
     * Typed as AppCompatRadioButton, so the view with id radioButton_payment_method_in_use must be
     * that class or a subclass.
     */
    @NonNull
    public final AppCompatRadioButton inUseRadio;

    @NonNull
    public final TextView paymentMethodText;

    @NonNull
    public final TextView paymentMethodLabel;

    private PaymentMethodItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView paymentMethodImage, @NonNull AppCompatRadioButton inUseRadio,
            @NonNull TextView paymentMethodText, @NonNull TextView paymentMethodLabel) {
        this.rootView = rootView;
        this.paymentMethodImage = paymentMethodImage;
        this.inUseRadio = inUseRadio;
        this.paymentMethodText = paymentMethodText;
        this.paymentMethodLabel = paymentMethodLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaymentMethodItemBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so a break out of this labelled block leaves id pointing at
        // the view that was not found.
        missingId: {
            id = R.id.imageView_payment_method;
            // findChildViewById searches the children's subtrees, not the root itself, and returns
            // the first match or null.
            ImageView paymentMethodImage = ViewBindings.findChildViewById(rootView, id);
            if (paymentMethodImage == null) {
                break missingId;
            }

            id = R.id.radioButton_payment_method_in_use;
            AppCompatRadioButton inUseRadio = ViewBindings.findChildViewById(rootView, id);
            if (inUseRadio == null) {
                break missingId;
            }

            id = R.id.textView_payment_method;
            TextView paymentMethodText = ViewBindings.findChildViewById(rootView, id);
            if (paymentMethodText == null) {
                break missingId;
            }

            id = R.id.textView_payment_method_label;
            TextView paymentMethodLabel = ViewBindings.findChildViewById(rootView, id);
            if (paymentMethodLabel == null) {
                break missingId;
            }

            // The cast requires the row root to be a ConstraintLayout; otherwise it throws
            // ClassCastException.
            return new PaymentMethodItemBinding((ConstraintLayout) rootView, paymentMethodImage, inUseRadio, paymentMethodText, paymentMethodLabel);
        }
        // Example: if the radio button is absent, the image lookup succeeds first. id is
        // R.id.radioButton_payment_method_in_use at the break, and that id's resource name appears
        // in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PaymentMethodItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the returned view is the row root, not parent. A non-null
        // parent still provides layout parameters for it.
        View root = inflater.inflate(R.layout.item_payment_method, parent, false);
        // When this is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
