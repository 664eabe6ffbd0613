/*
 * Wraps the views of a bottom dialog layout in one object, so callers reach each child through a
 * typed final field instead of repeated lookups. An instance can only be built by the static bind
 * method. It looks up each required child by resource ID under the given root, stops at the first
 * one not found, and otherwise passes the full set to the private constructor. Since only bind
 * calls that constructor, every field of a returned object holds a view that was found. The object
 * keeps no other state.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvobex.lite.R;

public final class BottomDialogSafetyReminderBinding implements ViewBinding {
    /**
     * Root passed to bind, kept private and returned by getRoot. bind casts it to
     * ConstraintLayout, so any other root type fails there with a ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button gotItButton;

    @NonNull
    public final ImageView safetyImage;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final NestedScrollView scrollLayout;

    @NonNull
    public final RecyclerView remindersList;

    @NonNull
    public final TextView safetyReminderDescription;

    @NonNull
    public final TextView safetyReminderTitle;

    @NonNull
    public final View viewDividerGrandTotal;

    /**
     * Private, so instances come only from bind after every argument has passed its null check.
     */
    private BottomDialogSafetyReminderBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button gotItButton, @NonNull ImageView safetyImage,
            @NonNull ConstraintLayout bottomLayout, @NonNull ConstraintLayout contentLayout,
            @NonNull NestedScrollView scrollLayout,
            @NonNull RecyclerView remindersList,
            @NonNull TextView safetyReminderDescription, @NonNull TextView safetyReminderTitle,
            @NonNull View viewDividerGrandTotal) {
        this.rootView = rootView;
        this.gotItButton = gotItButton;
        this.safetyImage = safetyImage;
        this.bottomLayout = bottomLayout;
        this.contentLayout = contentLayout;
        this.scrollLayout = scrollLayout;
        this.remindersList = remindersList;
        this.safetyReminderDescription = safetyReminderDescription;
        this.safetyReminderTitle = safetyReminderTitle;
        this.viewDividerGrandTotal = viewDividerGrandTotal;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Binds an already inflated view and inflates nothing itself, so the layout must already
     * contain all nine IDs looked up below or this throws.
     */
    @NonNull
    public static BottomDialogSafetyReminderBinding bind(@NonNull View rootView) {
        // Assigned before each lookup so that, after a break, it still holds the ID that was not
        // found.
        int id;
        // Labeled block: a failed lookup breaks out to the error path below, while completing all
        // lookups returns from inside, so the code after the block runs only on a miss.
        missingId:
        {
            id = R.id.button_got_it;
            // findChildViewById searches the descendants of rootView, skips rootView itself, and
            // returns null when no descendant has the ID.
            Button gotItButton = ViewBindings.findChildViewById(rootView, id);
            if (gotItButton == null) {
                break missingId;
            }

            id = R.id.image_safety;
            ImageView safetyImage = ViewBindings.findChildViewById(rootView, id);
            if (safetyImage == null) {
                break missingId;
            }

            id = R.id.layout_bottom;
            ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.layout_content;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.layout_scroll;
            NestedScrollView scrollLayout = ViewBindings.findChildViewById(rootView, id);
            if (scrollLayout == null) {
                break missingId;
            }

            id = R.id.recycler_reminders;
            RecyclerView remindersList = ViewBindings.findChildViewById(rootView, id);
            if (remindersList == null) {
                break missingId;
            }

            id = R.id.text_safety_reminder_description;
            TextView safetyReminderDescription = ViewBindings.findChildViewById(rootView, id);
            if (safetyReminderDescription == null) {
                break missingId;
            }

            id = R.id.text_safety_reminder_title;
            TextView safetyReminderTitle = ViewBindings.findChildViewById(rootView, id);
            if (safetyReminderTitle == null) {
                break missingId;
            }

            id = R.id.view_divider_grand_total;
            View viewDividerGrandTotal = ViewBindings.findChildViewById(rootView, id);
            if (viewDividerGrandTotal == null) {
                break missingId;
            }

            // The root is cast only after all nine children are found, so a wrong root type fails
            // with ClassCastException instead of the missing-view error.
            return new BottomDialogSafetyReminderBinding((ConstraintLayout) rootView, gotItButton, safetyImage,
                    bottomLayout, contentLayout, scrollLayout, remindersList,
                    safetyReminderDescription, safetyReminderTitle, viewDividerGrandTotal);
        }
        // Example: if button_got_it is found but image_safety is not, id still holds
        // R.id.image_safety, and getResourceName gives its full name in package:id/image_safety
        // form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
