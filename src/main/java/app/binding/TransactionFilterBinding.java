/*
 * Holds typed references for a filter panel layout rooted at a ConstraintLayout: two buttons, two
 * lists, a switch, and the containers and separators around them. Instances come only from bind,
 * which takes a root the caller has already inflated. bind resolves fourteen descendants in a
 * fixed order, throws an exception naming the first one missing, and otherwise passes them all to
 * the private constructor. Only the view references are stored; list contents and listeners are
 * left for the caller to set.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.dorvobex.lite.R;

public final class TransactionFilterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button buttonApply;

    @NonNull
    public final Button buttonReset;

    @NonNull
    public final LinearLayout layoutBottom;

    /**
     * A ConstraintLayout found by id below the root. It is a separate object from the root
     * ConstraintLayout that getRoot returns.
     */
    @NonNull
    public final ConstraintLayout layoutContent;

    @NonNull
    public final LinearLayout layoutDate;

    @NonNull
    public final NestedScrollView layoutScroll;

    @NonNull
    public final ConstraintLayout layoutSetelShareOption;

    @NonNull
    public final LinearLayout layoutType;

    /**
     * bind only finds the two lists; it sets no adapter or layout manager, so they show nothing
     * until the caller supplies both.
     */
    @NonNull
    public final RecyclerView recyclerViewDate;

    @NonNull
    public final RecyclerView recyclerViewType;

    /**
     * The three separators are typed as plain View, so any view class with these ids is accepted.
     */
    @NonNull
    public final View separatorBottom;

    @NonNull
    public final View separatorCheckbox;

    @NonNull
    public final View separatorDate;

    @NonNull
    public final SwitchMaterial switchSetelShare;

    /**
     * Private, so instances exist only after every lookup in bind has returned non-null.
     */
    private TransactionFilterBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonApply,
            @NonNull Button buttonReset, @NonNull LinearLayout layoutBottom,
            @NonNull ConstraintLayout layoutContent, @NonNull LinearLayout layoutDate,
            @NonNull NestedScrollView layoutScroll,
            @NonNull ConstraintLayout layoutSetelShareOption, @NonNull LinearLayout layoutType,
            @NonNull RecyclerView recyclerViewDate, @NonNull RecyclerView recyclerViewType,
            @NonNull View separatorBottom, @NonNull View separatorCheckbox,
            @NonNull View separatorDate, @NonNull SwitchMaterial switchSetelShare) {
        this.rootView = rootView;
        this.buttonApply = buttonApply;
        this.buttonReset = buttonReset;
        this.layoutBottom = layoutBottom;
        this.layoutContent = layoutContent;
        this.layoutDate = layoutDate;
        this.layoutScroll = layoutScroll;
        this.layoutSetelShareOption = layoutSetelShareOption;
        this.layoutType = layoutType;
        this.recyclerViewDate = recyclerViewDate;
        this.recyclerViewType = recyclerViewType;
        this.separatorBottom = separatorBottom;
        this.separatorCheckbox = separatorCheckbox;
        this.separatorDate = separatorDate;
        this.switchSetelShare = switchSetelShare;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same view object that bind received, typed as ConstraintLayout.
        return rootView;
    }

    @NonNull
    public static TransactionFilterBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // A failed check breaks to the code after this block, with id left at the lookup that
        // failed; success leaves only through the return.
        missingId: {
            // The order sets which id is reported. With button_apply present and both button_reset
            // and separator_date missing, the message names button_reset.
            id = R.id.button_apply;
            Button buttonApply = ViewBindings.findChildViewById(rootView, id);
            if (buttonApply == null) {
                break missingId;
            }

            id = R.id.button_reset;
            Button buttonReset = ViewBindings.findChildViewById(rootView, id);
            if (buttonReset == null) {
                break missingId;
            }

            id = R.id.layout_bottom;
            LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
            if (layoutBottom == null) {
                break missingId;
            }

            id = R.id.layout_content;
            ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }

            id = R.id.layout_date;
            LinearLayout layoutDate = ViewBindings.findChildViewById(rootView, id);
            if (layoutDate == null) {
                break missingId;
            }

            id = R.id.layout_scroll;
            NestedScrollView layoutScroll = ViewBindings.findChildViewById(rootView, id);
            if (layoutScroll == null) {
                break missingId;
            }

            id = R.id.layout_setel_share_option;
            ConstraintLayout layoutSetelShareOption = ViewBindings.findChildViewById(rootView, id);
            if (layoutSetelShareOption == null) {
                break missingId;
            }

            id = R.id.layout_type;
            LinearLayout layoutType = ViewBindings.findChildViewById(rootView, id);
            if (layoutType == null) {
                break missingId;
            }

            id = R.id.recyclerView_date;
            RecyclerView recyclerViewDate = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewDate == null) {
                break missingId;
            }

            id = R.id.recyclerView_type;
            RecyclerView recyclerViewType = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewType == null) {
                break missingId;
            }

            id = R.id.separator_bottom;
            View separatorBottom = ViewBindings.findChildViewById(rootView, id);
            if (separatorBottom == null) {
                break missingId;
            }

            id = R.id.separator_checkbox;
            View separatorCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (separatorCheckbox == null) {
                break missingId;
            }

            id = R.id.separator_date;
            View separatorDate = ViewBindings.findChildViewById(rootView, id);
            if (separatorDate == null) {
                break missingId;
            }

            // Checked last, so this id is reported only when every other required view is present.
            id = R.id.switch_setel_share;
            SwitchMaterial switchSetelShare = ViewBindings.findChildViewById(rootView, id);
            if (switchSetelShare == null) {
                break missingId;
            }

            // The root passed to bind must itself be a ConstraintLayout, or this cast throws
            // ClassCastException.
            return new TransactionFilterBinding((ConstraintLayout) rootView, buttonApply,
                    buttonReset, layoutBottom, layoutContent, layoutDate, layoutScroll,
                    layoutSetelShareOption, layoutType, recyclerViewDate, recyclerViewType,
                    separatorBottom, separatorCheckbox, separatorDate, switchSetelShare);
        }
        // getResourceName converts the int id into its full package:type/entry name, so the
        // exception message shows a readable id, e.g. one ending in id/switch_setel_share.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
