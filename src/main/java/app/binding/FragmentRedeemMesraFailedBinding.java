/*
 * Gives typed access to the fragment_redeem_mesra_failed layout: a help button, a retry button, a
 * layout named layoutSuccess and a toolbar under a ConstraintLayout root. inflate creates the
 * tree, and bind looks up the four views by ID in that order, returning a binding only if none is
 * null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvobex.lite.R;

public final class FragmentRedeemMesraFailedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonHelp;

  @NonNull
  public final Button buttonRetry;

  @NonNull
  public final LinearLayout layoutSuccess;

  @NonNull
  public final Toolbar toolbar;

  private FragmentRedeemMesraFailedBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonHelp, @NonNull Button buttonRetry, @NonNull LinearLayout layoutSuccess,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonHelp = buttonHelp;
    this.buttonRetry = buttonRetry;
    this.layoutSuccess = layoutSuccess;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRedeemMesraFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent for layout params but not attached; attachToParent true then calls
    // addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_redeem_mesra_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRedeemMesraFailedBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup share one exit: a break jumps past the return to
    // the code that builds the error message from the current id.
    missingId: {
      id = R.id.button_help;
      Button buttonHelp = ViewBindings.findChildViewById(rootView, id);
      if (buttonHelp == null) {
        break missingId;
      }

      // If button_retry is missing, id is R.id.button_retry at the break, so that name is reported
      // and layout_success and toolbar are not looked up.
      id = R.id.button_retry;
      Button buttonRetry = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetry == null) {
        break missingId;
      }

      id = R.id.layout_success;
      LinearLayout layoutSuccess = ViewBindings.findChildViewById(rootView, id);
      if (layoutSuccess == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new FragmentRedeemMesraFailedBinding((ConstraintLayout) rootView, buttonHelp,
          buttonRetry, layoutSuccess, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
