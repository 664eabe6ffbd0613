/*
 * Binds the upgrade wallet layout, a ConstraintLayout root holding a continue button, an image, a
 * benefits RecyclerView and a title. There is no inflate method here, so the caller supplies an
 * already inflated root to bind. bind resolves the four children in order and throws for the first
 * one missing.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvobex.lite.R;

public final class UpgradeWalletBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonContinue;

  @NonNull
  public final ImageView imageUpgradeWallet;

  @NonNull
  public final RecyclerView recyclerBenefits;

  @NonNull
  public final TextView textTitle;

  private UpgradeWalletBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonContinue,
      @NonNull ImageView imageUpgradeWallet, @NonNull RecyclerView recyclerBenefits,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.imageUpgradeWallet = imageUpgradeWallet;
    this.recyclerBenefits = recyclerBenefits;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The only entry point. The passed view must contain all four ids below it, or a
   * NullPointerException names the first one absent. For example, it reports text_title when only
   * the title is gone.
   */
  @NonNull
  public static UpgradeWalletBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.button_continue;
      Button buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.image_upgrade_wallet;
      ImageView imageUpgradeWallet = ViewBindings.findChildViewById(rootView, id);
      if (imageUpgradeWallet == null) {
        break missingId;
      }

      id = R.id.recycler_benefits;
      RecyclerView recyclerBenefits = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBenefits == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Cast throws ClassCastException if the root is not a ConstraintLayout, even when all four
      // children were found.
      return new UpgradeWalletBinding((ConstraintLayout) rootView, buttonContinue,
          imageUpgradeWallet, recyclerBenefits, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
