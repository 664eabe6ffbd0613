/*
 * Binds the receipt screen's tree rooted at a CoordinatorLayout, holding direct view references
 * plus three nested bindings for sub-layouts. inflate builds R.layout.fragment_mesra_point_receipt
 * and calls bind. bind finds each id in order, hands each sub-layout root to its own binding's
 * bind, and throws with the resource name at the first absent view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dorvobex.lite.R;

public final class MesraPointReceiptBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final AppBarLayout appBarLayout;

  public final Button buttonHelp;

  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * A binding, not a view: bind builds it from the view at id layout_point_details, so its own
   * fields already point inside that subtree.
   */
  public final MesraCardBinding mesraCard;

  public final PointsCardBinding pointsCard;

  public final MesraTransactionBinding transactionCard;

  public final NestedScrollView nestedScrollView;

  public final Toolbar toolbar;

  private MesraPointReceiptBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button buttonHelp,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull MesraCardBinding mesraCard,
      @NonNull PointsCardBinding pointsCard,
      @NonNull MesraTransactionBinding transactionCard,
      @NonNull NestedScrollView nestedScrollView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonHelp = buttonHelp;
    this.collapsingToolbar = collapsingToolbar;
    this.mesraCard = mesraCard;
    this.pointsCard = pointsCard;
    this.transactionCard = transactionCard;
    this.nestedScrollView = nestedScrollView;
    this.toolbar = toolbar;
  }

  /**
   * Narrows the return type to CoordinatorLayout.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MesraPointReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout params but never auto-attaches; the check below does the
    // attaching.
    View root = inflater.inflate(R.layout.fragment_mesra_point_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MesraPointReceiptBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appbarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.button_help;
      Button buttonHelp = ViewBindings.findChildViewById(rootView, id);
      if (buttonHelp == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.layout_point_details;
      // Only presence is checked here; the view's children are validated by MesraCardBinding.bind
      // on the next line.
      View mesraCard = ViewBindings.findChildViewById(rootView, id);
      if (mesraCard == null) {
        break missingId;
      }
      // Runs before the later ids are checked, so a failure inside this sub-layout, which follows
      // MesraCardBinding's own rules, surfaces ahead of a missing nestedScrollView or toolbar.
      MesraCardBinding binding_pointDetailsLayout = MesraCardBinding.bind(mesraCard);

      id = R.id.layout_points_breakdown;
      View pointsCard = ViewBindings.findChildViewById(rootView, id);
      if (pointsCard == null) {
        break missingId;
      }
      PointsCardBinding binding_pointsBreakdownLayout = PointsCardBinding.bind(pointsCard);

      id = R.id.layout_transaction_details;
      View transactionCard = ViewBindings.findChildViewById(rootView, id);
      if (transactionCard == null) {
        break missingId;
      }
      // Same pattern for layout_transaction_details, which becomes the transactionCard field.
      MesraTransactionBinding binding_transactionDetailsLayout = MesraTransactionBinding.bind(transactionCard);

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only here, so a root of the wrong type raises ClassCastException only
      // after every lookup has succeeded.
      return new MesraPointReceiptBinding((CoordinatorLayout) rootView, appBarLayout, buttonHelp,
          collapsingToolbar, binding_pointDetailsLayout, binding_pointsBreakdownLayout,
          binding_transactionDetailsLayout, nestedScrollView, toolbar);
    }
    // Reached only through break, with id still set to the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
