/*
 * Holds typed references to the views of a card layout whose root is a CardView, resolved once
 * from a hierarchy that is already inflated. The only way to get an instance is bind. It looks up
 * twelve child views by id in a fixed order and stops at the first one that is absent, throwing an
 * exception that names that id. Otherwise it passes all twelve, with the cast root, to the private
 * constructor. The instance keeps no other state, and callers read its public final fields
 * directly.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvobex.lite.R;
import com.dorvobex.lite.utils.views.BadgeView;

/**
 * Immutable once built, because every field is final and is assigned only in the private
 * constructor.
 */
public final class MesraTransactionBinding implements ViewBinding {
    /**
     * Private, but exposed through getRoot with its concrete CardView type rather than plain View.
     */
    @NonNull
    private final CardView rootView;

    /**
     * Guidelines carry no content, yet bind still requires them, so a layout without guideline_50
     * or guideline_65 fails to bind.
     */
    @NonNull
    public final Guideline guideline50;

    @NonNull
    public final Guideline guideline65;

    @NonNull
    public final TextView balanceText;

    @NonNull
    public final TextView textViewMesraBalanceLabel;

    @NonNull
    public final TextView pointsEarned;

    @NonNull
    public final TextView pointsEarnedLabel;

    /**
     * Both status badges are required lookups, so the layout must contain both even when only one
     * is meant to be shown.
     */
    @NonNull
    public final BadgeView textViewStatusFailed;

    @NonNull
    public final BadgeView textViewStatusProcessing;

    @NonNull
    public final TextView transactionText;

    @NonNull
    public final TextView textViewTransactionDetailsLabel;

    @NonNull
    public final TextView textViewTransactionLabel;

    @NonNull
    public final View viewDividerMesra;

    /**
     * Private, so every argument reaches it from bind after its null check has passed.
     */
    private MesraTransactionBinding(@NonNull CardView rootView, @NonNull Guideline guideline50,
            @NonNull Guideline guideline65, @NonNull TextView balanceText,
            @NonNull TextView textViewMesraBalanceLabel, @NonNull TextView pointsEarned,
            @NonNull TextView pointsEarnedLabel, @NonNull BadgeView textViewStatusFailed,
            @NonNull BadgeView textViewStatusProcessing, @NonNull TextView transactionText,
            @NonNull TextView textViewTransactionDetailsLabel,
            @NonNull TextView textViewTransactionLabel, @NonNull View viewDividerMesra) {
        this.rootView = rootView;
        this.guideline50 = guideline50;
        this.guideline65 = guideline65;
        this.balanceText = balanceText;
        this.textViewMesraBalanceLabel = textViewMesraBalanceLabel;
        this.pointsEarned = pointsEarned;
        this.pointsEarnedLabel = pointsEarnedLabel;
        this.textViewStatusFailed = textViewStatusFailed;
        this.textViewStatusProcessing = textViewStatusProcessing;
        this.transactionText = transactionText;
        this.textViewTransactionDetailsLabel = textViewTransactionDetailsLabel;
        this.textViewTransactionLabel = textViewTransactionLabel;
        this.viewDividerMesra = viewDividerMesra;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        // Returns the same view object that bind received.
        return rootView;
    }

    @NonNull
    public static MesraTransactionBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Every failed null check breaks out of this labeled block to the error path below, with
        // id still holding the lookup that failed; a successful pass leaves only through the
        // return.
        missingId: {
            // The lookup order decides which id is reported. If guideline_50 and guideline_65 are
            // both missing, the message names only guideline_50.
            id = R.id.guideline_50;
            Guideline guideline50 = ViewBindings.findChildViewById(rootView, id);
            if (guideline50 == null) {
                break missingId;
            }

            id = R.id.guideline_65;
            Guideline guideline65 = ViewBindings.findChildViewById(rootView, id);
            if (guideline65 == null) {
                break missingId;
            }

            id = R.id.textView_mesra_balance;
            TextView balanceText = ViewBindings.findChildViewById(rootView, id);
            if (balanceText == null) {
                break missingId;
            }

            id = R.id.textView_mesra_balance_label;
            TextView textViewMesraBalanceLabel = ViewBindings.findChildViewById(rootView, id);
            if (textViewMesraBalanceLabel == null) {
                break missingId;
            }

            id = R.id.textView_points_earned;
            TextView pointsEarned = ViewBindings.findChildViewById(rootView, id);
            if (pointsEarned == null) {
                break missingId;
            }

            id = R.id.textView_points_earned_label;
            TextView pointsEarnedLabel = ViewBindings.findChildViewById(rootView, id);
            if (pointsEarnedLabel == null) {
                break missingId;
            }

            id = R.id.textView_status_failed;
            BadgeView textViewStatusFailed = ViewBindings.findChildViewById(rootView, id);
            if (textViewStatusFailed == null) {
                break missingId;
            }

            id = R.id.textView_status_processing;
            BadgeView textViewStatusProcessing = ViewBindings.findChildViewById(rootView, id);
            if (textViewStatusProcessing == null) {
                break missingId;
            }

            id = R.id.textView_transaction;
            TextView transactionText = ViewBindings.findChildViewById(rootView, id);
            if (transactionText == null) {
                break missingId;
            }

            id = R.id.textView_transaction_details_label;
            TextView textViewTransactionDetailsLabel = ViewBindings.findChildViewById(rootView, id);
            if (textViewTransactionDetailsLabel == null) {
                break missingId;
            }

            id = R.id.textView_transaction_label;
            TextView textViewTransactionLabel = ViewBindings.findChildViewById(rootView, id);
            if (textViewTransactionLabel == null) {
                break missingId;
            }

            id = R.id.view_divider_mesra;
            View viewDividerMesra = ViewBindings.findChildViewById(rootView, id);
            if (viewDividerMesra == null) {
                break missingId;
            }

            // The cast needs the root itself to be a CardView; any other root type throws
            // ClassCastException even after every lookup has succeeded.
            return new MesraTransactionBinding((CardView) rootView, guideline50, guideline65,
                    balanceText, textViewMesraBalanceLabel, pointsEarned,
                    pointsEarnedLabel, textViewStatusFailed, textViewStatusProcessing,
                    transactionText, textViewTransactionDetailsLabel, textViewTransactionLabel,
                    viewDividerMesra);
        }
        // Reached only through a break. getResourceName turns the int id into the full
        // package:type/entry name, so a missing R.id.view_divider_mesra is reported with a name
        // ending in id/view_divider_mesra.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
