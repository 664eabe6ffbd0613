/*
 * Binds a processing screen: a help button, a LinearLayout, an ImageView stored as progressBar,
 * and a toolbar, all under a ConstraintLayout root. This class offers bind and no inflate, so the
 * caller must inflate the layout itself and pass its root in. bind resolves the four children by
 * id in order and throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvobex.lite.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProcessingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonHelp;

  @NonNull
  public final LinearLayout layoutProcessing;

  /**
   * progressBar is typed ImageView, not ProgressBar, so bind expects an ImageView or a subclass of
   * it under this id. ProgressBar methods are not reachable through this field.
   */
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

  /**
   * Callers must pass the layout's ConstraintLayout root. Passing a child view would make the
   * lookups search the wrong subtree.
   */
  @NonNull
  public static ProcessingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.button_help;
      Button buttonHelp = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonHelp == null) {
        break missingId;
      }

      id = R.id.layout_processing;
      LinearLayout layoutProcessing = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutProcessing == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ImageView progressBar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast checks the root type only after all four child lookups have succeeded.
      return new ProcessingBinding((ConstraintLayout) rootView, buttonHelp, layoutProcessing,
          progressBar, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
