/*
 * Binds the top-up failure screen from fragment_topup_failed: a ConstraintLayout root with a help
 * button, a retry button and a toolbar. inflate builds the tree and calls bind. bind stores the
 * three children in final fields or throws NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvobex.lite.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TopupFailedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonHelp;

  @NonNull
  public final Button buttonTryAgain;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private; instances come only from bind, once all three views are found.
   */
  private TopupFailedBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonHelp,
      @NonNull Button buttonTryAgain, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonHelp = buttonHelp;
    this.buttonTryAgain = buttonTryAgain;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Attachment is done by hand after inflation, so attachToParent true with a null parent fails at
   * addView. With the flag false, the caller must attach the returned root itself.
   */
  @NonNull
  public static TopupFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_topup_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the three ids in order; a null result breaks out of the labeled block with id naming
   * that view, skipping construction.
   */
  @NonNull
  public static TopupFailedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.button_help;
      Button buttonHelp = ViewBindings.findChildViewById(rootView, id);
      if (buttonHelp == null) {
        break missingId;
      }

      id = R.id.button_try_again;
      Button buttonTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (buttonTryAgain == null) {
        break missingId;
      }

      // The view under the shared toolbar id must be an appcompat Toolbar or a subclass, or the
      // assignment throws ClassCastException.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new TopupFailedBinding((ConstraintLayout) rootView, buttonHelp, buttonTryAgain,
          toolbar);
    }
    // The message ends with the resource name of the missing view, for example one ending in
    // id/button_try_again when that lookup is the first to fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
