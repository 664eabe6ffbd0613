/*
 * Wraps the three child views of an invite layout in typed final fields: a RecyclerView and two
 * text views under a LinearLayout root. The only factory is bind. It takes a view that is already
 * inflated, checks each child by ID in order, and throws a NullPointerException naming the first
 * one absent.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvobex.lite.R;

public final class InviteFriendsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView phoneNumbersRecyclerView;

    @NonNull
    public final TextView textViewInviteDescription;

    @NonNull
    public final TextView textViewInviteTitle;

    private InviteFriendsBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView phoneNumbersRecyclerView,
            @NonNull TextView textViewInviteDescription, @NonNull TextView textViewInviteTitle) {
        this.rootView = rootView;
        this.phoneNumbersRecyclerView = phoneNumbersRecyclerView;
        this.textViewInviteDescription = textViewInviteDescription;
        this.textViewInviteTitle = textViewInviteTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Nothing is inflated here. Callers pass an existing root, which must be a LinearLayout or the
     * final cast throws ClassCastException.
     */
    @NonNull
    public static InviteFriendsBinding bind(@NonNull View rootView) {
        // Tracks the current lookup so the thrown message names the ID that was not found, for
        // example textView_invite_title when only that view is absent.
        int id;
        missingId:
        {
            id = R.id.recyclerView_phone_numbers;
            RecyclerView phoneNumbersRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (phoneNumbersRecyclerView == null) {
                break missingId;
            }

            id = R.id.textView_invite_description;
            TextView textViewInviteDescription = ViewBindings.findChildViewById(rootView, id);
            if (textViewInviteDescription == null) {
                break missingId;
            }

            id = R.id.textView_invite_title;
            TextView textViewInviteTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewInviteTitle == null) {
                break missingId;
            }

            return new InviteFriendsBinding((LinearLayout) rootView, phoneNumbersRecyclerView,
                    textViewInviteDescription, textViewInviteTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
