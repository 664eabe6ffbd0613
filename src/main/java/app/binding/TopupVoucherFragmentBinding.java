/*
 * Binds the fragment_topup_voucher layout: a LinearLayout root with continue and help buttons, a
 * voucher-code edit field and its TextInputLayout, and a toolbar. inflate builds the tree without
 * attaching it, attaches it if asked, and calls bind. bind looks up the five children in order and
 * throws naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dorvobex.lite.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TopupVoucherFragmentBinding implements ViewBinding {

    private final LinearLayout root;

    public final Button buttonContinue;

    public final Button buttonHelp;

    /**
     * Resolved by its own id, separate from textInputLayoutVoucherCode, so both ids must exist in
     * the layout for bind to succeed.
     */
    public final TextInputEditText editTextVoucherCode;

    public final TextInputLayout textInputLayoutVoucherCode;

    public final Toolbar toolbar;

    private TopupVoucherFragmentBinding(LinearLayout root, Button buttonContinue, Button buttonHelp,
            TextInputEditText editTextVoucherCode, TextInputLayout textInputLayoutVoucherCode,
            Toolbar toolbar) {
        this.root = root;
        this.buttonContinue = buttonContinue;
        this.buttonHelp = buttonHelp;
        this.editTextVoucherCode = editTextVoucherCode;
        this.textInputLayoutVoucherCode = textInputLayoutVoucherCode;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * inflate is called with false so the layout params come from parent without attaching.
     * attachToParent true then requires a non-null parent for addView.
     */
    public static TopupVoucherFragmentBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_topup_voucher, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks run button_continue, button_help, editText_voucher_code,
     * textInputLayout_voucher_code, then toolbar. A layout missing only the toolbar passes four
     * checks and then reports toolbar.
     */
    public static TopupVoucherFragmentBinding bind(View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.button_continue;
            Button buttonContinue = ViewBindings.findChildViewById(rootView, id);
            if (buttonContinue == null) {
                break missingId;
            }

            id = R.id.button_help;
            Button buttonHelp = ViewBindings.findChildViewById(rootView, id);
            if (buttonHelp == null) {
                break missingId;
            }

            id = R.id.editText_voucher_code;
            TextInputEditText editTextVoucherCode = ViewBindings.findChildViewById(rootView, id);
            if (editTextVoucherCode == null) {
                break missingId;
            }

            id = R.id.textInputLayout_voucher_code;
            TextInputLayout textInputLayoutVoucherCode = ViewBindings.findChildViewById(rootView, id);
            if (textInputLayoutVoucherCode == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Runs only after all five children are non-null. The root must be a LinearLayout or
            // the cast throws.
            return new TopupVoucherFragmentBinding((LinearLayout) rootView, buttonContinue,
                    buttonHelp, editTextVoucherCode, textInputLayoutVoucherCode, toolbar);
        }
        // Turns the id that broke the block into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
