/*
 * Gives typed, non-null access to the views of the fuel amount screen, whose root is a
 * ConstraintLayout. These include help and pay buttons, a header MotionLayout with a toolbar, a
 * scroll view, a RecyclerView of fuel amounts, and several text and spacer views. inflate builds
 * the view tree from the layout resource and hands its root to bind. bind can also be called alone
 * on a root that is already inflated. bind looks up every view in a fixed order, then either
 * builds the instance through the private constructor or throws naming the first view it could not
 * find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvobex.lite.R;

/**
 * Every public field refers to a descendant of rootView. Two bindings made from the same root
 * therefore share the same view objects, and all fields are final once bind returns.
 */
public final class FuelAmountBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot, which ViewBinding callers use to get the view to
     * display.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button buttonHelp;

    @NonNull
    public final Button buttonPay;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final ConstraintLayout layoutFullTank;

    /**
     * Typed as MotionLayout, so the view with id layout_header must be a MotionLayout. Otherwise
     * the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final MotionLayout headerLayout;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final RecyclerView fuelAmountsRecycler;

    @NonNull
    public final TextView textViewAmount;

    @NonNull
    public final TextView amountDummyText;

    @NonNull
    public final TextView currencyDummyText;

    @NonNull
    public final TextView textViewDot;

    @NonNull
    public final TextView otherText;

    @NonNull
    public final TextView textViewPumpNumber;

    @NonNull
    public final TextView stationNameText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final View collapsibleView;

    @NonNull
    public final View dividerHorizontalView;

    @NonNull
    public final View marginBottomView;

    /**
     * Private, and bind is its only caller. Each argument is therefore a view that was found and
     * has the declared type.
     */
    private FuelAmountBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonHelp,
            @NonNull Button buttonPay, @NonNull ConstraintLayout footerLayout,
            @NonNull ConstraintLayout layoutFullTank, @NonNull MotionLayout headerLayout,
            @NonNull NestedScrollView scrollView, @NonNull RecyclerView fuelAmountsRecycler,
            @NonNull TextView textViewAmount, @NonNull TextView amountDummyText,
            @NonNull TextView currencyDummyText, @NonNull TextView textViewDot,
            @NonNull TextView otherText, @NonNull TextView textViewPumpNumber,
            @NonNull TextView stationNameText, @NonNull TextView titleText,
            @NonNull Toolbar toolbar, @NonNull View collapsibleView,
            @NonNull View dividerHorizontalView, @NonNull View marginBottomView) {
        this.rootView = rootView;
        this.buttonHelp = buttonHelp;
        this.buttonPay = buttonPay;
        this.footerLayout = footerLayout;
        this.layoutFullTank = layoutFullTank;
        this.headerLayout = headerLayout;
        this.scrollView = scrollView;
        this.fuelAmountsRecycler = fuelAmountsRecycler;
        this.textViewAmount = textViewAmount;
        this.amountDummyText = amountDummyText;
        this.currencyDummyText = currencyDummyText;
        this.textViewDot = textViewDot;
        this.otherText = otherText;
        this.textViewPumpNumber = textViewPumpNumber;
        this.stationNameText = stationNameText;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.collapsibleView = collapsibleView;
        this.dividerHorizontalView = dividerHorizontalView;
        this.marginBottomView = marginBottomView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FuelAmountBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup. When a lookup returns null and breaks out of this
        // labelled block, id names exactly the missing view, and the later lookups are skipped.
        missingId: {
            id = R.id.button_help;
            // findChildViewById walks the subtrees of the root's children, never the root itself.
            // It returns the first match in child order, or null when there is no match or the
            // root is not a ViewGroup.
            Button buttonHelp = ViewBindings.findChildViewById(rootView, id);
            if (buttonHelp == null) {
                break missingId;
            }

            id = R.id.button_pay;
            Button buttonPay = ViewBindings.findChildViewById(rootView, id);
            if (buttonPay == null) {
                break missingId;
            }

            id = R.id.layout_footer;
            ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = R.id.layout_full_tank;
            ConstraintLayout layoutFullTank = ViewBindings.findChildViewById(rootView, id);
            if (layoutFullTank == null) {
                break missingId;
            }

            id = R.id.layout_header;
            MotionLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.nestedScrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.recyclerView_fuel_amounts;
            RecyclerView fuelAmountsRecycler = ViewBindings.findChildViewById(rootView, id);
            if (fuelAmountsRecycler == null) {
                break missingId;
            }

            id = R.id.textView_amount;
            TextView textViewAmount = ViewBindings.findChildViewById(rootView, id);
            if (textViewAmount == null) {
                break missingId;
            }

            id = R.id.textView_amount_dummy;
            TextView amountDummyText = ViewBindings.findChildViewById(rootView, id);
            if (amountDummyText == null) {
                break missingId;
            }

            id = R.id.textView_currency_dummy;
            TextView currencyDummyText = ViewBindings.findChildViewById(rootView, id);
            if (currencyDummyText == null) {
                break missingId;
            }

            id = R.id.textView_dot;
            TextView textViewDot = ViewBindings.findChildViewById(rootView, id);
            if (textViewDot == null) {
                break missingId;
            }

            id = R.id.textView_other;
            TextView otherText = ViewBindings.findChildViewById(rootView, id);
            if (otherText == null) {
                break missingId;
            }

            id = R.id.textView_pump_number;
            TextView textViewPumpNumber = ViewBindings.findChildViewById(rootView, id);
            if (textViewPumpNumber == null) {
                break missingId;
            }

            id = R.id.textView_station_name;
            TextView stationNameText = ViewBindings.findChildViewById(rootView, id);
            if (stationNameText == null) {
                break missingId;
            }

            id = R.id.textView_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // These three fields are typed as plain View, so any view class with the matching id
            // is accepted.
            id = R.id.view_collapsible;
            View collapsibleView = ViewBindings.findChildViewById(rootView, id);
            if (collapsibleView == null) {
                break missingId;
            }

            id = R.id.view_divider_horizontal;
            View dividerHorizontalView = ViewBindings.findChildViewById(rootView, id);
            if (dividerHorizontalView == null) {
                break missingId;
            }

            id = R.id.view_margin_bottom;
            View marginBottomView = ViewBindings.findChildViewById(rootView, id);
            if (marginBottomView == null) {
                break missingId;
            }

            // This is reached only when every lookup above succeeded. The cast requires the root
            // to be a ConstraintLayout.
            return new FuelAmountBinding((ConstraintLayout) rootView, buttonHelp, buttonPay,
                    footerLayout, layoutFullTank, headerLayout, scrollView, fuelAmountsRecycler,
                    textViewAmount, amountDummyText, currencyDummyText, textViewDot, otherText,
                    textViewPumpNumber, stationNameText, titleText, toolbar, collapsibleView,
                    dividerHorizontalView, marginBottomView);
        }
        // Example: if textView_dot is absent, the lookups through textView_currency_dummy succeed.
        // id is R.id.textView_dot at the break, so the message ends with ":id/textView_dot".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * parent may be null only when attachToParent is false, because attaching calls
     * parent.addView.
     */
    @NonNull
    public static FuelAmountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root rather than the parent,
        // and bind needs that root. A non-null parent still supplies layout parameters for the
        // root.
        View root = inflater.inflate(R.layout.fragment_fuel_amount, parent, false);
        if (attachToParent) {
            // Adding the view by hand gives the same tree as inflating with attachToRoot true,
            // while root still refers to the inflated view.
            parent.addView(root);
        }
        // If bind throws here and attachToParent was true, the inflated view has already been
        // added to parent.
        return bind(root);
    }
}
