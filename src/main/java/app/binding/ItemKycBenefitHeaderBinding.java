/*
 * Gives typed access to the item_kyc_benefit_header layout, which holds a container view, basic
 * and upgraded FrameLayouts, a third FrameLayout and two benefit texts. inflate creates the tree
 * from the parent, and bind checks all six children by ID in declaration order. It either returns
 * a binding with every field set or throws with the first missing ID's name.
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

public final class ItemKycBenefitHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so whatever view type carries the container ID is accepted without a type
   * check.
   */
  @NonNull
  public final View container;

  @NonNull
  public final FrameLayout containerBasic;

  @NonNull
  public final FrameLayout containerUpgraded;

  @NonNull
  public final FrameLayout dummyContainer;

  @NonNull
  public final TextView textBenefitBasic;

  @NonNull
  public final TextView textBenefitUpgraded;

  private ItemKycBenefitHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull View container, @NonNull FrameLayout containerBasic,
      @NonNull FrameLayout containerUpgraded, @NonNull FrameLayout dummyContainer,
      @NonNull TextView textBenefitBasic, @NonNull TextView textBenefitUpgraded) {
    this.rootView = rootView;
    this.container = container;
    this.containerBasic = containerBasic;
    this.containerUpgraded = containerUpgraded;
    this.dummyContainer = dummyContainer;
    this.textBenefitBasic = textBenefitBasic;
    this.textBenefitUpgraded = textBenefitUpgraded;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKycBenefitHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent, even without attaching, lets the inflater build the root's layout params
    // from it, so the root's layout_width and layout_height attributes take effect.
    View root = inflater.inflate(R.layout.item_kyc_benefit_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKycBenefitHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run in order; for example, with container_basic and text_benefit_upgraded both
    // missing, the break happens at the second lookup and only container_basic is reported.
    missingId: {
      id = R.id.container;
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.container_basic;
      FrameLayout containerBasic = ViewBindings.findChildViewById(rootView, id);
      if (containerBasic == null) {
        break missingId;
      }

      id = R.id.container_upgraded;
      FrameLayout containerUpgraded = ViewBindings.findChildViewById(rootView, id);
      if (containerUpgraded == null) {
        break missingId;
      }

      // dummy_container is required like the others: if it is absent, bind throws even though
      // nothing else here depends on it.
      id = R.id.dummy_container;
      FrameLayout dummyContainer = ViewBindings.findChildViewById(rootView, id);
      if (dummyContainer == null) {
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

      // The root must be a ConstraintLayout; any other type fails this cast.
      return new ItemKycBenefitHeaderBinding((ConstraintLayout) rootView, container, containerBasic,
          containerUpgraded, dummyContainer, textBenefitBasic, textBenefitUpgraded);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
