/*
 * Binds layout_mesra_points_view, a ConstraintLayout. It holds a loading group with a progress
 * bar; a loaded group with a checkmark, membership and points texts; and an error text. inflate
 * creates the tree and hands it to bind, which looks up all nine children and returns a binding
 * only when every one is present. The binding sets no text or visibility itself, so which group
 * shows is left to the code that holds it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvobex.lite.R;

public final class MesraPointsViewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewCheckmark;

  /**
   * layoutLoaded and layoutLoading are both required and both live in the tree at once, so moving
   * between states means changing their visibility, not adding or removing views.
   */
  @NonNull
  public final LinearLayout layoutLoaded;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * textViewError is bound next to both groups; nothing here ties its visibility to either of
   * them.
   */
  @NonNull
  public final TextView textViewError;

  @NonNull
  public final TextView textViewMembershipName;

  @NonNull
  public final TextView textViewMesraPointEarned;

  @NonNull
  public final TextView textViewMesraPoints;

  /**
   * This is a required lookup like the others, so a layout without textView_payment_completed
   * cannot be bound, even if that text is never shown.
   */
  @NonNull
  public final TextView textViewPaymentCompleted;

  private MesraPointsViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewCheckmark, @NonNull LinearLayout layoutLoaded,
      @NonNull LinearLayout layoutLoading, @NonNull ProgressBar progressBar,
      @NonNull TextView textViewError, @NonNull TextView textViewMembershipName,
      @NonNull TextView textViewMesraPointEarned, @NonNull TextView textViewMesraPoints,
      @NonNull TextView textViewPaymentCompleted) {
    this.rootView = rootView;
    this.imageViewCheckmark = imageViewCheckmark;
    this.layoutLoaded = layoutLoaded;
    this.layoutLoading = layoutLoading;
    this.progressBar = progressBar;
    this.textViewError = textViewError;
    this.textViewMembershipName = textViewMembershipName;
    this.textViewMesraPointEarned = textViewMesraPointEarned;
    this.textViewMesraPoints = textViewMesraPoints;
    this.textViewPaymentCompleted = textViewPaymentCompleted;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MesraPointsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and only added to parent when attachToParent is true, in
    // which case parent must not be null.
    View root = inflater.inflate(R.layout.layout_mesra_points_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MesraPointsViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids mix naming styles, such as imageView_checkmark and progressBar. Each lookup goes
      // by its R.id constant, so renaming an id in the layout needs the matching change here.
      id = R.id.imageView_checkmark;
      ImageView imageViewCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCheckmark == null) {
        break missingId;
      }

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

      id = R.id.textView_mesra_point_earned;
      TextView textViewMesraPointEarned = ViewBindings.findChildViewById(rootView, id);
      if (textViewMesraPointEarned == null) {
        break missingId;
      }

      id = R.id.textView_mesra_points;
      TextView textViewMesraPoints = ViewBindings.findChildViewById(rootView, id);
      if (textViewMesraPoints == null) {
        break missingId;
      }

      id = R.id.textView_payment_completed;
      TextView textViewPaymentCompleted = ViewBindings.findChildViewById(rootView, id);
      if (textViewPaymentCompleted == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding any other root class throws
      // ClassCastException after all nine lookups have succeeded.
      return new MesraPointsViewBinding((ConstraintLayout) rootView, imageViewCheckmark,
          layoutLoaded, layoutLoading, progressBar, textViewError, textViewMembershipName,
          textViewMesraPointEarned, textViewMesraPoints, textViewPaymentCompleted);
    }
    // Example: take a layout lacking textView_mesra_points but holding the other eight views. The
    // first seven lookups succeed. id is then set to R.id.textView_mesra_points, that lookup
    // returns null, and the break lands here. The message ends with that id's package:type/entry
    // name, and textView_payment_completed is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
