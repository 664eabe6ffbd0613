/*
 * Holds typed references to the views of the scan-success screen so callers can reach each child
 * without their own lookups. inflate builds the tree from its layout resource and hands the root
 * to bind. bind finds ten required children under that root, casts the root to CoordinatorLayout,
 * and stores all of them in final fields, eleven public plus the private root returned by getRoot.
 * A binding only exists for a complete tree: if any required id is absent, bind throws instead of
 * returning a partly filled object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.MaterialToolbar;
import com.dorvobex.lite.R;
import com.dorvobex.lite.utils.views.MesraPointsWithMembershipView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BarcodeScanSuccessBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout mesraPointLayout;

  /**
   * Refers to the same object as the private root. It comes from a cast of the root view, not from
   * an id lookup, so it has no id that can be reported missing.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ConstraintLayout toolbarLayout;

  /**
   * Bound as a Lottie animation view, so the layout must declare that class under this id or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final MesraPointsWithMembershipView mesraPointsView;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final TextView textHelp;

  @NonNull
  public final TextView transactionSuccessfulText;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final View viewOverlay;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private BarcodeScanSuccessBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout mesraPointLayout,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull ConstraintLayout toolbarLayout,
      @NonNull LottieAnimationView lottieAnimationView,
      @NonNull MesraPointsWithMembershipView mesraPointsView,
      @NonNull NestedScrollView scrollContent, @NonNull TextView textHelp,
      @NonNull TextView transactionSuccessfulText, @NonNull MaterialToolbar toolbar,
      @NonNull View viewOverlay) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.mesraPointLayout = mesraPointLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.toolbarLayout = toolbarLayout;
    this.lottieAnimationView = lottieAnimationView;
    this.mesraPointsView = mesraPointsView;
    this.scrollContent = scrollContent;
    this.textHelp = textHelp;
    this.transactionSuccessfulText = transactionSuccessfulText;
    this.toolbar = toolbar;
    this.viewOverlay = viewOverlay;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToParent fixed to false, so parent only supplies layout parameters for the
   * root, then adds the root itself when the flag is true. A true flag with a null parent fails at
   * addView.
   */
  @NonNull
  public static BarcodeScanSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mesra_barcode_scan_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order and returns only when all are found. The first
   * null result breaks out of the labeled block, and id still holds the value of the view that was
   * missing.
   */
  @NonNull
  public static BarcodeScanSuccessBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.layout_content;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.layout_mesra_point;
      ConstraintLayout mesraPointLayout = ViewBindings.findChildViewById(rootView, id);
      if (mesraPointLayout == null) {
        break missingId;
      }

      // The root is cast here, between lookups, so a root that is not a CoordinatorLayout throws
      // ClassCastException before any of the later ids are checked.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.layout_toolbar;
      ConstraintLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.mesraPointsView;
      MesraPointsWithMembershipView mesraPointsView = ViewBindings.findChildViewById(rootView, id);
      if (mesraPointsView == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.text_help;
      TextView textHelp = ViewBindings.findChildViewById(rootView, id);
      if (textHelp == null) {
        break missingId;
      }

      id = R.id.text_transaction_successful;
      TextView transactionSuccessfulText = ViewBindings.findChildViewById(rootView, id);
      if (transactionSuccessfulText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_overlay;
      View viewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (viewOverlay == null) {
        break missingId;
      }

      // The root is cast a second time for the private field, so rootView and coordinatorLayout
      // end up as one object.
      return new BarcodeScanSuccessBinding((CoordinatorLayout) rootView, contentLayout,
          mesraPointLayout, coordinatorLayout, toolbarLayout, lottieAnimationView, mesraPointsView,
          scrollContent, textHelp, transactionSuccessfulText, toolbar, viewOverlay);
    }
    // Reached only through a break. getResourceName expands the last recorded id to its
    // package:id/name form; for example, if text_help is the first missing view, the message ends
    // with id/text_help.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
