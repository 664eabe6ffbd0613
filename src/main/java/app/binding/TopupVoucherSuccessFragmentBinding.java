/*
 * Binds the fragment_topup_voucher_success layout. It has a ConstraintLayout root holding done and
 * help buttons, the layoutButtonNext LinearLayout, a voucher-rules RecyclerView, a success message
 * text, label and value text views for both transaction id and time, and a toolbar. inflate
 * creates the tree without attaching it, attaches it if asked, and passes it to bind. bind
 * resolves all ten children in declaration order. It returns a holder only if every one is found
 * and otherwise throws naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvobex.lite.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TopupVoucherSuccessFragmentBinding implements ViewBinding {

    private final ConstraintLayout root;

    public final Button buttonDone;

    public final Button buttonHelp;

    /**
     * Looked up by id like the rest, so the layout must give layout_button_next a LinearLayout, or
     * a subclass of it.
     */
    public final LinearLayout layoutButtonNext;

    public final RecyclerView recyclerViewVoucherRules;

    public final TextView textViewTopupSuccessMessage;

    /**
     * Each transaction value has its own label view, and bind requires all four of these ids: id,
     * id label, time and time label.
     */
    public final TextView textViewTransactionId;

    public final TextView textViewTransactionIdLabel;

    public final TextView textViewTransactionTime;

    public final TextView textViewTransactionTimeLabel;

    public final Toolbar toolbar;

    private TopupVoucherSuccessFragmentBinding(ConstraintLayout root, Button buttonDone,
            Button buttonHelp, LinearLayout layoutButtonNext, RecyclerView recyclerViewVoucherRules,
            TextView textViewTopupSuccessMessage, TextView textViewTransactionId,
            TextView textViewTransactionIdLabel, TextView textViewTransactionTime,
            TextView textViewTransactionTimeLabel, Toolbar toolbar) {
        this.root = root;
        this.buttonDone = buttonDone;
        this.buttonHelp = buttonHelp;
        this.layoutButtonNext = layoutButtonNext;
        this.recyclerViewVoucherRules = recyclerViewVoucherRules;
        this.textViewTopupSuccessMessage = textViewTopupSuccessMessage;
        this.textViewTransactionId = textViewTransactionId;
        this.textViewTransactionIdLabel = textViewTransactionIdLabel;
        this.textViewTransactionTime = textViewTransactionTime;
        this.textViewTransactionTimeLabel = textViewTransactionTimeLabel;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates without attaching and adds the root to parent only when attachToParent is true. A
     * null parent is allowed only when attachToParent is false.
     */
    public static TopupVoucherSuccessFragmentBinding inflate(LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_topup_voucher_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks follow the constructor parameter order. With ten required ids, a layout missing both
     * textView_transaction_id and toolbar reports only textView_transaction_id, because it is
     * checked first.
     */
    public static TopupVoucherSuccessFragmentBinding bind(View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.button_done;
            Button buttonDone = ViewBindings.findChildViewById(rootView, id);
            if (buttonDone == null) {
                break missingId;
            }

            id = R.id.button_help;
            Button buttonHelp = ViewBindings.findChildViewById(rootView, id);
            if (buttonHelp == null) {
                break missingId;
            }

            id = R.id.layout_button_next;
            // findChildViewById returns a generic type. If this id belongs to another kind of
            // view, the assignment throws ClassCastException, not the missing-view message.
            LinearLayout layoutButtonNext = ViewBindings.findChildViewById(rootView, id);
            if (layoutButtonNext == null) {
                break missingId;
            }

            id = R.id.recyclerView_voucher_rules;
            RecyclerView recyclerViewVoucherRules = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewVoucherRules == null) {
                break missingId;
            }

            id = R.id.textView_topup_success_message;
            TextView textViewTopupSuccessMessage = ViewBindings.findChildViewById(rootView, id);
            if (textViewTopupSuccessMessage == null) {
                break missingId;
            }

            id = R.id.textView_transaction_id;
            TextView textViewTransactionId = ViewBindings.findChildViewById(rootView, id);
            if (textViewTransactionId == null) {
                break missingId;
            }

            id = R.id.textView_transaction_id_label;
            TextView textViewTransactionIdLabel = ViewBindings.findChildViewById(rootView, id);
            if (textViewTransactionIdLabel == null) {
                break missingId;
            }

            id = R.id.textView_transaction_time;
            TextView textViewTransactionTime = ViewBindings.findChildViewById(rootView, id);
            if (textViewTransactionTime == null) {
                break missingId;
            }

            id = R.id.textView_transaction_time_label;
            TextView textViewTransactionTimeLabel = ViewBindings.findChildViewById(rootView, id);
            if (textViewTransactionTimeLabel == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached with all ten children non-null. The root must be a ConstraintLayout for the
            // cast to succeed.
            return new TopupVoucherSuccessFragmentBinding((ConstraintLayout) rootView, buttonDone,
                    buttonHelp, layoutButtonNext, recyclerViewVoucherRules,
                    textViewTopupSuccessMessage, textViewTransactionId, textViewTransactionIdLabel,
                    textViewTransactionTime, textViewTransactionTimeLabel, toolbar);
        }
        // Only the first missing id is reported. Ids after it were never looked up, so other gaps
        // in the layout stay hidden until this one is fixed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
