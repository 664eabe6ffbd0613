/*
 * Binds the item_transaction row layout: a ConstraintLayout root with two guidelines, a
 * transaction-type image, a BadgeView for status, and amount, date and title texts. inflate
 * creates the row without attaching it, optionally attaches it, and then calls bind. bind resolves
 * the seven children in order and throws naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.dorvobex.lite.R;
import com.dorvobex.lite.utils.views.BadgeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TransactionItemBinding implements ViewBinding {

    private final ConstraintLayout root;

    /**
     * Guidelines only position other views, but bind still requires both guideline_70 and
     * guideline_75. Removing either from the layout makes binding throw.
     */
    public final Guideline guideline70;

    public final Guideline guideline75;

    /**
     * The field name drops the View part of its id, imageView_transaction_type, so search for that
     * id, not the field name, in the layout.
     */
    public final ImageView imageTransactionType;

    public final TextView textViewAmount;

    /**
     * Typed as BadgeView even though its name and id look like a TextView. The view at
     * textView_badge_status must be a BadgeView for the assignment in bind to succeed.
     */
    public final BadgeView textViewBadgeStatus;

    public final TextView textViewDate;

    public final TextView textViewTitle;

    private TransactionItemBinding(ConstraintLayout root, Guideline guideline70,
            Guideline guideline75, ImageView imageTransactionType, TextView textViewAmount,
            BadgeView textViewBadgeStatus, TextView textViewDate, TextView textViewTitle) {
        this.root = root;
        this.guideline70 = guideline70;
        this.guideline75 = guideline75;
        this.imageTransactionType = imageTransactionType;
        this.textViewAmount = textViewAmount;
        this.textViewBadgeStatus = textViewBadgeStatus;
        this.textViewDate = textViewDate;
        this.textViewTitle = textViewTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * inflate is passed false so parent supplies the layout params without attaching the row.
     * addView runs only when attachToParent is true, and then parent must be non-null.
     */
    public static TransactionItemBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_transaction, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Order of checks: guideline_70, guideline_75, imageView_transaction_type, textView_amount,
     * textView_badge_status, textView_date, textView_title. If only textView_date is missing, five
     * lookups succeed and the message names textView_date.
     */
    public static TransactionItemBinding bind(View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.guideline_70;
            Guideline guideline70 = ViewBindings.findChildViewById(rootView, id);
            if (guideline70 == null) {
                break missingId;
            }

            id = R.id.guideline_75;
            Guideline guideline75 = ViewBindings.findChildViewById(rootView, id);
            if (guideline75 == null) {
                break missingId;
            }

            id = R.id.imageView_transaction_type;
            ImageView imageTransactionType = ViewBindings.findChildViewById(rootView, id);
            if (imageTransactionType == null) {
                break missingId;
            }

            id = R.id.textView_amount;
            TextView textViewAmount = ViewBindings.findChildViewById(rootView, id);
            if (textViewAmount == null) {
                break missingId;
            }

            id = R.id.textView_badge_status;
            BadgeView textViewBadgeStatus = ViewBindings.findChildViewById(rootView, id);
            if (textViewBadgeStatus == null) {
                break missingId;
            }

            id = R.id.textView_date;
            TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
            if (textViewDate == null) {
                break missingId;
            }

            id = R.id.textView_title;
            TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewTitle == null) {
                break missingId;
            }

            // Builds the holder only after all seven lookups succeed. A root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new TransactionItemBinding((ConstraintLayout) rootView, guideline70, guideline75,
                    imageTransactionType, textViewAmount, textViewBadgeStatus, textViewDate,
                    textViewTitle);
        }
        // Resolves the failing id to its resource name so the message shows which view the layout
        // lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
