/*
 * Binds the payment history screen, a CoordinatorLayout root with several parts. These are an
 * AppBarLayout with a CollapsingToolbarLayout and a toolbar, a filter control typed
 * LinearLayoutCompat, a filter count text with its own frame, a gradient view, and a help button.
 * There is also a SwipeRefreshLayout, a transactions RecyclerView and an empty-state text. inflate
 * builds the tree from the layout resource. bind resolves every child by id, either returning a
 * binding with all thirteen public fields set or throwing for the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dorvobex.lite.R;

public final class PaymentHistoryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final LinearLayoutCompat buttonFilter;

  @NonNull
  public final Button buttonHelp;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  /**
   * Refers to the same object as the private rootView, giving public field access to the root
   * besides getRoot.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final View filterGradient;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final FrameLayout layoutFilterCount;

  @NonNull
  public final RecyclerView recyclerPaymentTransactions;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textFilterCount;

  @NonNull
  public final TextView textEmptyPaymentTransaction;

  @NonNull
  public final Toolbar toolbar;

  private PaymentHistoryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull LinearLayoutCompat buttonFilter,
      @NonNull Button buttonHelp, @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull View filterGradient,
      @NonNull FrameLayout frameLayout, @NonNull FrameLayout layoutFilterCount,
      @NonNull RecyclerView recyclerPaymentTransactions,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView textFilterCount,
      @NonNull TextView textEmptyPaymentTransaction, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.buttonFilter = buttonFilter;
    this.buttonHelp = buttonHelp;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.filterGradient = filterGradient;
    this.frameLayout = frameLayout;
    this.layoutFilterCount = layoutFilterCount;
    this.recyclerPaymentTransactions = recyclerPaymentTransactions;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textFilterCount = textFilterCount;
    this.textEmptyPaymentTransaction = textEmptyPaymentTransaction;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the layout root, not the parent,
    // which bind needs; the parent only provides layout params, and the explicit addView below
    // attaches the root when requested.
    View root = inflater.inflate(R.layout.fragment_payment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Children are checked in field order, so the first absent id in this sequence is the one
      // reported. For example, with both button_help and toolbar missing, the message names
      // button_help.
      id = R.id.appbarLayout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.button_filter;
      LinearLayoutCompat buttonFilter = ViewBindings.findChildViewById(rootView, id);
      if (buttonFilter == null) {
        break missingId;
      }

      id = R.id.button_help;
      Button buttonHelp = ViewBindings.findChildViewById(rootView, id);
      if (buttonHelp == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      // findChildViewById only searches the descendants of the view it is given, so the root
      // cannot be found that way and is taken by cast instead. This cast and the one in the return
      // throw ClassCastException if the root is not a CoordinatorLayout.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.filter_gradient;
      View filterGradient = ViewBindings.findChildViewById(rootView, id);
      if (filterGradient == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.layout_filter_count;
      FrameLayout layoutFilterCount = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilterCount == null) {
        break missingId;
      }

      // The resource id here differs in form from the field name, so searching the layout for the
      // field name will not find this view; the same applies to textEmptyPaymentTransaction.
      id = R.id.recyclerView_payment_transactions;
      RecyclerView recyclerPaymentTransactions = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPaymentTransactions == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.text_filter_count;
      TextView textFilterCount = ViewBindings.findChildViewById(rootView, id);
      if (textFilterCount == null) {
        break missingId;
      }

      id = R.id.textView_empty_payment_transaction;
      TextView textEmptyPaymentTransaction = ViewBindings.findChildViewById(rootView, id);
      if (textEmptyPaymentTransaction == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new PaymentHistoryBinding((CoordinatorLayout) rootView, appbarLayout, buttonFilter,
          buttonHelp, collapsingToolbarLayout, coordinatorLayout, filterGradient, frameLayout,
          layoutFilterCount, recyclerPaymentTransactions, swipeRefreshLayout, textFilterCount,
          textEmptyPaymentTransaction, toolbar);
    }
    // getResourceName gives the id's full package:type/entry name for the message and throws
    // Resources.NotFoundException if the id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
