/*
 * Gives typed access to the layout_mesra_points_with_membership_view layout, which carries a
 * loaded layout, a loading layout, a progress bar, an error text and texts for a membership name
 * and points. All of these are looked up together in bind, so the layout must contain every one of
 * them at once, whichever state the caller shows. inflate creates the tree, and bind returns a
 * binding only if all six children are found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvobex.lite.R;

public final class LayoutMesraPointsWithMembershipViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * layoutLoaded and layoutLoading are separate fields; the binding sets no visibility, so
   * switching between them is left to its caller.
   */
  @NonNull
  public final LinearLayout layoutLoaded;

  @NonNull
  public final LinearLayout layoutLoading;

  /**
   * Must be an android.widget.ProgressBar or a subclass; another view type with this ID throws
   * ClassCastException in bind.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textViewError;

  @NonNull
  public final TextView textViewMembershipName;

  @NonNull
  public final TextView textViewMesraPoints;

  private LayoutMesraPointsWithMembershipViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutLoaded, @NonNull LinearLayout layoutLoading,
      @NonNull ProgressBar progressBar, @NonNull TextView textViewError,
      @NonNull TextView textViewMembershipName, @NonNull TextView textViewMesraPoints) {
    this.rootView = rootView;
    this.layoutLoaded = layoutLoaded;
    this.layoutLoading = layoutLoading;
    this.progressBar = progressBar;
    this.textViewError = textViewError;
    this.textViewMembershipName = textViewMembershipName;
    this.textViewMesraPoints = textViewMesraPoints;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMesraPointsWithMembershipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params; when attachToParent is true the view
    // is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_mesra_points_with_membership_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMesraPointsWithMembershipViewBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups stop at the first null one; if only textView_error is missing, three lookups
    // have succeeded, id is R.id.textView_error, and it is named in the message.
    missingId: {
      id = R.id.layout_loaded;
      LinearLayout layoutLoaded = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoaded == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      LinearLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textView_error;
      TextView textViewError = ViewBindings.findChildViewById(rootView, id);
      if (textViewError == null) {
        break missingId;
      }

      id = R.id.textView_membership_name;
      TextView textViewMembershipName = ViewBindings.findChildViewById(rootView, id);
      if (textViewMembershipName == null) {
        break missingId;
      }

      id = R.id.textView_mesra_points;
      TextView textViewMesraPoints = ViewBindings.findChildViewById(rootView, id);
      if (textViewMesraPoints == null) {
        break missingId;
      }

      return new LayoutMesraPointsWithMembershipViewBinding((ConstraintLayout) rootView,
          layoutLoaded, layoutLoading, progressBar, textViewError, textViewMembershipName,
          textViewMesraPoints);
    }
    // Reached only by a break from the block above, so id is always the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
