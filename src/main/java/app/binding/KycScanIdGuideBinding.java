/*
 * Binds the fragment_kyc_scan_id_guide layout, whose root is a CoordinatorLayout. Its typed fields
 * cover a continue button, a list of descriptions, step and title texts, a toolbar and an embedded
 * scan-preparation layout. inflate creates the tree and calls bind. For the embedded layout, bind
 * delegates to KycPrepareScanBinding.bind, so one call yields two linked bindings.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.dorvobex.lite.R;

public final class KycScanIdGuideBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button buttonContinue;

  /**
   * This is a nested binding. Its own toolbar, textStep and other views are reached through this
   * field, apart from the toolbar and textStep fields of this class.
   */
  @NonNull
  public final KycPrepareScanBinding layoutKycPrepareScan;

  /**
   * Only the RecyclerView reference is bound here; no adapter or layout manager is set.
   */
  @NonNull
  public final RecyclerView recyclerDescriptions;

  @NonNull
  public final TextView textStep;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final MaterialToolbar toolbar;

  private KycScanIdGuideBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button buttonContinue, @NonNull KycPrepareScanBinding layoutKycPrepareScan,
      @NonNull RecyclerView recyclerDescriptions, @NonNull TextView textStep,
      @NonNull TextView textTitle, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.layoutKycPrepareScan = layoutKycPrepareScan;
    this.recyclerDescriptions = recyclerDescriptions;
    this.textStep = textStep;
    this.textTitle = textTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KycScanIdGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and attached afterwards by addView, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_kyc_scan_id_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KycScanIdGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_continue;
      Button buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.layout_kyc_prepare_scan;
      // Failure can happen at two levels. If the include is absent, the error names
      // layout_kyc_prepare_scan. If it is present but lacks one of its own required children,
      // KycPrepareScanBinding.bind throws naming that inner id, and recycler_descriptions and the
      // later ids here are never checked.
      View layoutKycPrepareScan = ViewBindings.findChildViewById(rootView, id);
      if (layoutKycPrepareScan == null) {
        break missingId;
      }
      KycPrepareScanBinding binding_layoutKycPrepareScan = KycPrepareScanBinding.bind(layoutKycPrepareScan);

      id = R.id.recycler_descriptions;
      RecyclerView recyclerDescriptions = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDescriptions == null) {
        break missingId;
      }

      id = R.id.text_step;
      TextView textStep = ViewBindings.findChildViewById(rootView, id);
      if (textStep == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This cast accepts only a CoordinatorLayout root. The nested binding, by contrast, needs
      // its include root to be a ConstraintLayout.
      return new KycScanIdGuideBinding((CoordinatorLayout) rootView, buttonContinue,
          binding_layoutKycPrepareScan, recyclerDescriptions, textStep, textTitle, toolbar);
    }
    // This line is reached only by a break. id is the last id assigned, which is the id whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
