/*
 * Binds the Kyc intro layout, whose root is a CoordinatorLayout, to an app bar, a material
 * toolbar, a benefits RecyclerView, two text blocks and two text views used as help and start
 * buttons. inflate loads fragment_kyc_intro and passes its root to bind. bind resolves all seven
 * children in order and returns a binding only when each one is present; otherwise it throws,
 * naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.dorvobex.lite.R;

public final class KycIntroBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * This field is typed as TextView, so the view under button_help must be a TextView or the
   * generic lookup's assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView buttonHelp;

  @NonNull
  public final TextView buttonStart;

  @NonNull
  public final RecyclerView recyclerBenefits;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textIntro;

  @NonNull
  public final MaterialToolbar toolbar;

  private KycIntroBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull TextView buttonHelp, @NonNull TextView buttonStart,
      @NonNull RecyclerView recyclerBenefits, @NonNull TextView textDescription,
      @NonNull TextView textIntro, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.buttonHelp = buttonHelp;
    this.buttonStart = buttonStart;
    this.recyclerBenefits = recyclerBenefits;
    this.textDescription = textDescription;
    this.textIntro = textIntro;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KycIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater receives parent only for layout params; attachment is left to the addView call
    // so the root passed to bind is always the inflated view, not parent.
    View root = inflater.inflate(R.layout.fragment_kyc_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KycIntroBinding bind(@NonNull View rootView) {
    int id;
    // In this labeled block, a null lookup breaks to the code after it with id still holding that
    // lookup's resource id; for example, a layout lacking recycler_benefits passes app_bar,
    // button_help and button_start, then reports recycler_benefits.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.button_help;
      TextView buttonHelp = ViewBindings.findChildViewById(rootView, id);
      if (buttonHelp == null) {
        break missingId;
      }

      id = R.id.button_start;
      TextView buttonStart = ViewBindings.findChildViewById(rootView, id);
      if (buttonStart == null) {
        break missingId;
      }

      id = R.id.recycler_benefits;
      RecyclerView recyclerBenefits = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBenefits == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_intro;
      TextView textIntro = ViewBindings.findChildViewById(rootView, id);
      if (textIntro == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires a CoordinatorLayout root; a different root type throws
      // ClassCastException instead of the missing-view error.
      return new KycIntroBinding((CoordinatorLayout) rootView, appBar, buttonHelp, buttonStart,
          recyclerBenefits, textDescription, textIntro, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
