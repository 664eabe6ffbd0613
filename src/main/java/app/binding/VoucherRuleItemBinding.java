/*
 * Binds the item_voucher_rule row: a ConstraintLayout root with amount, expiry-date and rule-name
 * text views. inflate creates the row without attaching it, adds it to parent only when asked, and
 * calls bind. bind resolves the three text views in that order and either returns the holder or
 * throws naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvobex.lite.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VoucherRuleItemBinding implements ViewBinding {

    private final ConstraintLayout root;

    /**
     * Uses the same id name, textView_amount, as TransactionItemBinding. Lookups are scoped to the
     * views below each root, so the two layouts do not clash.
     */
    public final TextView textViewAmount;

    public final TextView textViewExpiryDate;

    public final TextView textViewRuleName;

    private VoucherRuleItemBinding(ConstraintLayout root, TextView textViewAmount,
            TextView textViewExpiryDate, TextView textViewRuleName) {
        this.root = root;
        this.textViewAmount = textViewAmount;
        this.textViewExpiryDate = textViewExpiryDate;
        this.textViewRuleName = textViewRuleName;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates without attaching, then calls addView only if attachToParent is true. In that case
     * parent must not be null.
     */
    public static VoucherRuleItemBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_voucher_rule, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups go textView_amount, textView_expiry_date, textView_rule_name. If the amount view is
     * found but the expiry date is not, the block breaks with id set to R.id.textView_expiry_date,
     * and textView_rule_name is never checked.
     */
    public static VoucherRuleItemBinding bind(View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.textView_amount;
            TextView textViewAmount = ViewBindings.findChildViewById(rootView, id);
            if (textViewAmount == null) {
                break missingId;
            }

            id = R.id.textView_expiry_date;
            TextView textViewExpiryDate = ViewBindings.findChildViewById(rootView, id);
            if (textViewExpiryDate == null) {
                break missingId;
            }

            id = R.id.textView_rule_name;
            TextView textViewRuleName = ViewBindings.findChildViewById(rootView, id);
            if (textViewRuleName == null) {
                break missingId;
            }

            // Reached only when all three text views were found. The cast requires the row root to
            // be a ConstraintLayout.
            return new VoucherRuleItemBinding((ConstraintLayout) rootView, textViewAmount,
                    textViewExpiryDate, textViewRuleName);
        }
        // Reports the failing id by its full resource name, not as an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
