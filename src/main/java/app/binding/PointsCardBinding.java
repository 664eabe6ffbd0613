/*
 * Exposes the views of a points summary card whose root is a CardView. It holds two guidelines,
 * value, calculation and label texts for base and bonus points, texts for membership and total
 * points, a breakdown heading and two divider views. The constructor is private, so bind is the
 * only way to create an instance. bind finds each view in a fixed order below the card and returns
 * them together, or throws with the resource name of the first one missing. The fields are final
 * and all point into the single card tree passed to bind.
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

public final class PointsCardBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * Guidelines are looked up like any other view, so a layout without guideline_50 fails bind
     * just as a missing text would.
     */
    @NonNull
    public final Guideline guideline50;

    @NonNull
    public final Guideline guideline65;

    /**
     * Value, calculation and label texts are separate views with their own ids. Each one must be
     * present for bind to succeed, even if a caller never sets its text.
     */
    @NonNull
    public final TextView basePointsText;

    @NonNull
    public final TextView basePointsCalculation;

    @NonNull
    public final TextView basePointsLabel;

    @NonNull
    public final TextView textViewBonusPoints;

    @NonNull
    public final TextView textViewBonusPointsCalculation;

    @NonNull
    public final TextView textViewBonusPointsLabel;

    @NonNull
    public final TextView membershipText;

    @NonNull
    public final TextView membershipLabel;

    @NonNull
    public final TextView pointsBreakdownLabel;

    @NonNull
    public final TextView totalPointsText;

    @NonNull
    public final TextView totalPointsLabel;

    /**
     * Both dividers are typed as plain View, so any view class with the matching id satisfies the
     * lookup.
     */
    @NonNull
    public final View membershipDivider;

    @NonNull
    public final View pointsDivider;

    /**
     * Private, and bind is its only caller. Every argument is therefore a view that was found with
     * its declared type.
     */
    private PointsCardBinding(@NonNull CardView rootView, @NonNull Guideline guideline50,
            @NonNull Guideline guideline65, @NonNull TextView basePointsText,
            @NonNull TextView basePointsCalculation, @NonNull TextView basePointsLabel,
            @NonNull TextView textViewBonusPoints, @NonNull TextView textViewBonusPointsCalculation,
            @NonNull TextView textViewBonusPointsLabel, @NonNull TextView membershipText,
            @NonNull TextView membershipLabel, @NonNull TextView pointsBreakdownLabel,
            @NonNull TextView totalPointsText, @NonNull TextView totalPointsLabel,
            @NonNull View membershipDivider, @NonNull View pointsDivider) {
        this.rootView = rootView;
        this.guideline50 = guideline50;
        this.guideline65 = guideline65;
        this.basePointsText = basePointsText;
        this.basePointsCalculation = basePointsCalculation;
        this.basePointsLabel = basePointsLabel;
        this.textViewBonusPoints = textViewBonusPoints;
        this.textViewBonusPointsCalculation = textViewBonusPointsCalculation;
        this.textViewBonusPointsLabel = textViewBonusPointsLabel;
        this.membershipText = membershipText;
        this.membershipLabel = membershipLabel;
        this.pointsBreakdownLabel = pointsBreakdownLabel;
        this.totalPointsText = totalPointsText;
        this.totalPointsLabel = totalPointsLabel;
        this.membershipDivider = membershipDivider;
        this.pointsDivider = pointsDivider;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static PointsCardBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup assigns id first. A null result breaks out of this labelled block with id
        // still naming the missing view, and the remaining lookups are skipped.
        missingId: {
            id = R.id.guideline_50;
            // findChildViewById searches below the root's children, not the root itself. It
            // returns the first match in child order, or null when there is none or the root is
            // not a ViewGroup.
            Guideline guideline50 = ViewBindings.findChildViewById(rootView, id);
            if (guideline50 == null) {
                break missingId;
            }

            id = R.id.guideline_65;
            Guideline guideline65 = ViewBindings.findChildViewById(rootView, id);
            if (guideline65 == null) {
                break missingId;
            }

            id = R.id.textView_base_points;
            TextView basePointsText = ViewBindings.findChildViewById(rootView, id);
            if (basePointsText == null) {
                break missingId;
            }

            id = R.id.textView_base_points_calculation;
            TextView basePointsCalculation = ViewBindings.findChildViewById(rootView, id);
            if (basePointsCalculation == null) {
                break missingId;
            }

            id = R.id.textView_base_points_label;
            TextView basePointsLabel = ViewBindings.findChildViewById(rootView, id);
            if (basePointsLabel == null) {
                break missingId;
            }

            // The assignment casts each found view to the declared type. A view with this id that
            // is not a TextView throws ClassCastException rather than being reported as missing.
            id = R.id.textView_bonus_points;
            TextView textViewBonusPoints = ViewBindings.findChildViewById(rootView, id);
            if (textViewBonusPoints == null) {
                break missingId;
            }

            id = R.id.textView_bonus_points_calculation;
            TextView textViewBonusPointsCalculation = ViewBindings.findChildViewById(rootView, id);
            if (textViewBonusPointsCalculation == null) {
                break missingId;
            }

            id = R.id.textView_bonus_points_label;
            TextView textViewBonusPointsLabel = ViewBindings.findChildViewById(rootView, id);
            if (textViewBonusPointsLabel == null) {
                break missingId;
            }

            id = R.id.textView_membership;
            TextView membershipText = ViewBindings.findChildViewById(rootView, id);
            if (membershipText == null) {
                break missingId;
            }

            id = R.id.textView_membership_label;
            TextView membershipLabel = ViewBindings.findChildViewById(rootView, id);
            if (membershipLabel == null) {
                break missingId;
            }

            id = R.id.textView_points_breakdown_label;
            TextView pointsBreakdownLabel = ViewBindings.findChildViewById(rootView, id);
            if (pointsBreakdownLabel == null) {
                break missingId;
            }

            id = R.id.textView_total_points;
            TextView totalPointsText = ViewBindings.findChildViewById(rootView, id);
            if (totalPointsText == null) {
                break missingId;
            }

            id = R.id.textView_total_points_label;
            TextView totalPointsLabel = ViewBindings.findChildViewById(rootView, id);
            if (totalPointsLabel == null) {
                break missingId;
            }

            id = R.id.view_divider_membership;
            View membershipDivider = ViewBindings.findChildViewById(rootView, id);
            if (membershipDivider == null) {
                break missingId;
            }

            id = R.id.view_divider_points;
            View pointsDivider = ViewBindings.findChildViewById(rootView, id);
            if (pointsDivider == null) {
                break missingId;
            }

            // This is reached only when all lookups succeeded. The cast requires the card root to
            // be a CardView.
            return new PointsCardBinding((CardView) rootView, guideline50, guideline65,
                    basePointsText, basePointsCalculation, basePointsLabel, textViewBonusPoints,
                    textViewBonusPointsCalculation, textViewBonusPointsLabel, membershipText, membershipLabel,
                    pointsBreakdownLabel, totalPointsText, totalPointsLabel, membershipDivider,
                    pointsDivider);
        }
        // Example: if textView_total_points_label is absent, every earlier lookup succeeds. id
        // then holds R.id.textView_total_points_label, and the message ends with
        // ":id/textView_total_points_label".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
