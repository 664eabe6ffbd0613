/*
 * Binds the fragment_invite_contacts layout: a LinearLayout root holding a help button, a contacts
 * RecyclerView, a SearchView, an empty-state text view and a toolbar. inflate builds the tree
 * without attaching it, attaches it on request and passes it to bind. bind resolves the five
 * children in declaration order and either returns the holder or throws naming the first absent
 * id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvobex.lite.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InviteContactsFragmentBinding implements ViewBinding {

    /**
     * Returned by getRoot. Every public field is a view found below it.
     */
    private final LinearLayout root;

    public final Button buttonHelp;

    public final RecyclerView recyclerViewAllContacts;

    public final SearchView searchView;

    public final TextView textViewEmptyView;

    public final Toolbar toolbar;

    private InviteContactsFragmentBinding(LinearLayout root, Button buttonHelp,
            RecyclerView recyclerViewAllContacts, SearchView searchView, TextView textViewEmptyView,
            Toolbar toolbar) {
        this.root = root;
        this.buttonHelp = buttonHelp;
        this.recyclerViewAllContacts = recyclerViewAllContacts;
        this.searchView = searchView;
        this.textViewEmptyView = textViewEmptyView;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Passing false to inflate keeps parent's layout params but leaves attaching to the explicit
     * addView. If attachToParent is true and parent is null, that addView call throws.
     */
    public static InviteContactsFragmentBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_invite_contacts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in this order: button_help, recyclerView_all_contacts, searchView,
     * textView_empty_view, toolbar. If searchView is missing, for example, the block breaks with
     * id set to R.id.searchView, and the last two are never looked up.
     */
    public static InviteContactsFragmentBinding bind(View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.button_help;
            Button buttonHelp = ViewBindings.findChildViewById(rootView, id);
            if (buttonHelp == null) {
                break missingId;
            }

            id = R.id.recyclerView_all_contacts;
            RecyclerView recyclerViewAllContacts = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewAllContacts == null) {
                break missingId;
            }

            id = R.id.searchView;
            SearchView searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }

            id = R.id.textView_empty_view;
            TextView textViewEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (textViewEmptyView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root cast comes only after all five children were found. A wrong root type
            // therefore surfaces as ClassCastException, not as the missing-view message.
            return new InviteContactsFragmentBinding((LinearLayout) rootView, buttonHelp,
                    recyclerViewAllContacts, searchView, textViewEmptyView, toolbar);
        }
        // Turns the integer id into its resource name so the exception text is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
