/*
 * Holds typed references to the views of the fragment_mesra_points_history layout: a help button,
 * a refreshable list, a text view and a toolbar. inflate creates that layout, optionally attaches
 * it, and passes it to bind. bind finds each child by ID and returns an instance only if all five
 * exist. On the first miss it throws a NullPointerException carrying that ID's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvobex.lite.R;

public final class PointsHistoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button buttonHelp;

    @NonNull
    public final RecyclerView pointsHistoryList;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final TextView textViewEmptyPointHistory;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Private and called only by bind, so no field can be null.
     */
    private PointsHistoryBinding(@NonNull LinearLayout rootView, @NonNull Button buttonHelp,
            @NonNull RecyclerView pointsHistoryList,
            @NonNull SwipeRefreshLayout swipeRefresh,
            @NonNull TextView textViewEmptyPointHistory, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.buttonHelp = buttonHelp;
        this.pointsHistoryList = pointsHistoryList;
        this.swipeRefresh = swipeRefresh;
        this.textViewEmptyPointHistory = textViewEmptyPointHistory;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PointsHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root layout params from parent without
        // adding it. The addView below then needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_mesra_points_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PointsHistoryBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup assigns id first, so a break leaves the failing ID there for the message
        // after the block.
        missingId:
        {
            id = R.id.button_help;
            Button buttonHelp = ViewBindings.findChildViewById(rootView, id);
            if (buttonHelp == null) {
                break missingId;
            }

            id = R.id.recyclerView_points_history;
            RecyclerView pointsHistoryList = ViewBindings.findChildViewById(rootView, id);
            if (pointsHistoryList == null) {
                break missingId;
            }

            // The ID here is swipeRefresh, not swipeRefreshLayout as in InboxListBinding, so each
            // layout must declare the spelling its binding looks up.
            id = R.id.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.textView_empty_point_history;
            TextView textViewEmptyPointHistory = ViewBindings.findChildViewById(rootView, id);
            if (textViewEmptyPointHistory == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The LinearLayout cast comes last, so a missing child is reported before a wrong root
            // type is.
            return new PointsHistoryBinding((LinearLayout) rootView, buttonHelp,
                    pointsHistoryList, swipeRefresh, textViewEmptyPointHistory,
                    toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
