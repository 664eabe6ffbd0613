/*
 * Gives typed access to the four required views of the fragment_activation_mesra_card_processing
 * layout: a help button, a processing layout, a progress image and a toolbar. inflate creates the
 * tree, and bind checks the views by ID in that order, returning a binding only if all four are
 * found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvobex.lite.R;

public final class FragmentActivationMesraCardProcessingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonHelp;

  @NonNull
  public final LinearLayout layoutProcessing;

  /**
   * Typed as ImageView, so the view with ID progressBar must be an ImageView or the assignment in
   * bind fails with ClassCastException.
   */
  @NonNull
  public final ImageView progressBar;

  @NonNull
  public final Toolbar toolbar;

  private FragmentActivationMesraCardProcessingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonHelp, @NonNull LinearLayout layoutProcessing,
      @NonNull ImageView progressBar, @NonNull Toolbar toolbar) {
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
  public static FragmentActivationMesraCardProcessingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is handled separately below.
    View root = inflater.inflate(R.layout.fragment_activation_mesra_card_processing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivationMesraCardProcessingBinding bind(@NonNull View rootView) {
    int id;
    // If button_help is found but layout_processing is not, the block is left with id set to
    // R.id.layout_processing, so the message names that ID and progressBar and toolbar are never
    // looked up.
    missingId: {
      id = R.id.button_help;
      Button buttonHelp = ViewBindings.findChildViewById(rootView, id);
      if (buttonHelp == null) {
        break missingId;
      }

      id = R.id.layout_processing;
      LinearLayout layoutProcessing = ViewBindings.findChildViewById(rootView, id);
      if (layoutProcessing == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ImageView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast, not searched for, so it must itself be a ConstraintLayout.
      return new FragmentActivationMesraCardProcessingBinding((ConstraintLayout) rootView,
          buttonHelp, layoutProcessing, progressBar, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
