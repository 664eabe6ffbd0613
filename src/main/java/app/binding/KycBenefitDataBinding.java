/*
 * Binds the item_kyc_benefit_data layout, which holds a container for the upgraded tier plus
 * basic, upgraded and description texts. inflate creates the root and delegates to bind. bind
 * resolves the four children by id in declaration order and builds the binding only when all four
 * exist.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvobex.lite.R;

public final class KycBenefitDataBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Typed as FrameLayout, so a container_upgraded view of another class fails with
   * ClassCastException at the assignment in bind, rather than being reported as missing.
   */
  @NonNull
  public final FrameLayout containerUpgraded;

  @NonNull
  public final TextView textBenefitBasic;

  @NonNull
  public final TextView textBenefitUpgraded;

  @NonNull
  public final TextView textDescription;

  private KycBenefitDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout containerUpgraded, @NonNull TextView textBenefitBasic,
      @NonNull TextView textBenefitUpgraded, @NonNull TextView textDescription) {
    this.rootView = rootView;
    this.containerUpgraded = containerUpgraded;
    this.textBenefitBasic = textBenefitBasic;
    this.textBenefitUpgraded = textBenefitUpgraded;
    this.textDescription = textDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KycBenefitDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater. Attaching happens through addView, so the
    // binding's root is the item view itself, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_kyc_benefit_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KycBenefitDataBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup. A null result breaks here with id naming that view, so
    // the error always reports the first missing view in this order.
    missingId: {
      id = R.id.container_upgraded;
      FrameLayout containerUpgraded = ViewBindings.findChildViewById(rootView, id);
      if (containerUpgraded == null) {
        break missingId;
      }

      id = R.id.text_benefit_basic;
      TextView textBenefitBasic = ViewBindings.findChildViewById(rootView, id);
      if (textBenefitBasic == null) {
        break missingId;
      }

      id = R.id.text_benefit_upgraded;
      TextView textBenefitUpgraded = ViewBindings.findChildViewById(rootView, id);
      if (textBenefitUpgraded == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      // The cast requires the item root to be a ConstraintLayout; any other root class throws
      // ClassCastException here.
      return new KycBenefitDataBinding((ConstraintLayout) rootView, containerUpgraded,
          textBenefitBasic, textBenefitUpgraded, textDescription);
    }
    // getResourceName gives the package:type/entry name of the missing id, which is appended to
    // the message of the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
