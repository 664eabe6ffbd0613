package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvobex.lite.R;
import q1.a_2;
import q1.b_2;

/**
 * Offers only bind, so it wraps a view tree that was inflated elsewhere; the children and ids
 * match RedeemMesraPendingBinding.
 */
public final class ProcessingBinding implements a_2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonHelp;

  @NonNull
  public final LinearLayout layoutProcessing;

  @NonNull
  public final ImageView progressBar;

  @NonNull
  public final Toolbar toolbar;

  private ProcessingBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonHelp,
      @NonNull LinearLayout layoutProcessing, @NonNull ImageView progressBar,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonHelp = buttonHelp;
    this.layoutProcessing = layoutProcessing;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProcessingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.ViewIds.button_help;
      Button buttonHelp = (Button) b_2.a(rootView, id);
      if (buttonHelp == null) {
        break missingId;
      }

      id = R.ViewIds.layout_processing;
      LinearLayout layoutProcessing = (LinearLayout) b_2.a(rootView, id);
      if (layoutProcessing == null) {
        break missingId;
      }

      // The id named progressBar is cast to ImageView, so an actual ProgressBar there fails the
      // cast.
      id = R.ViewIds.progressBar;
      ImageView progressBar = (ImageView) b_2.a(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.ViewIds.toolbar;
      Toolbar toolbar = (Toolbar) b_2.a(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ProcessingBinding((ConstraintLayout) rootView, buttonHelp, layoutProcessing,
          progressBar, toolbar);
    }
    // Only reached by a break, so id names the first missing required child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
