/*
 * Binds a pending screen under a ConstraintLayout root with the same four child ids and types that
 * ProcessingBinding uses: help button, LinearLayout, an ImageView named progressBar, and a
 * toolbar. Unlike that class, this one can inflate its own layout resource before binding. bind
 * resolves each child by id in order and throws a NullPointerException naming the first id that is
 * absent.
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

import com.dorvobex.lite.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RedeemMesraPendingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonHelp;

  @NonNull
  public final LinearLayout layoutProcessing;

  /**
   * The field is an ImageView despite its name, so the view under progressBar must be an ImageView
   * or a subclass of one.
   */
  @NonNull
  public final ImageView progressBar;

  @NonNull
  public final Toolbar toolbar;

  private RedeemMesraPendingBinding(@NonNull ConstraintLayout rootView,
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
  public static RedeemMesraPendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives false and parent only supplies layout parameters. When attachToParent
    // is true, addView below needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_redeem_mesra_pending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedeemMesraPendingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Worked case: if the layout had the button but no layout_processing, the break happens at the
    // second check and the message names layout_processing.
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

      // A root of any type other than ConstraintLayout throws ClassCastException here, after the
      // child lookups.
      return new RedeemMesraPendingBinding((ConstraintLayout) rootView, buttonHelp,
          layoutProcessing, progressBar, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
