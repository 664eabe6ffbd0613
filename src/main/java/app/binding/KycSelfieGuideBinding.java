/*
 * Binds a guide screen under a CoordinatorLayout root: a continue button, a RecyclerView of
 * descriptions, step and title text views, and a MaterialToolbar. inflate builds the view tree
 * from a layout resource and passes its root to bind. bind looks up each child by id in order and
 * throws, naming the first missing id, before any instance is created. The resulting fields are
 * final and non-null.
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

import com.google.android.material.appbar.MaterialToolbar;
import com.dorvobex.lite.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class KycSelfieGuideBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button buttonContinue;

  /**
   * bind attaches no adapter or layout manager, so the list stays empty until a caller configures
   * it.
   */
  @NonNull
  public final RecyclerView recyclerDescriptions;

  @NonNull
  public final TextView textStep;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final MaterialToolbar toolbar;

  private KycSelfieGuideBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button buttonContinue, @NonNull RecyclerView recyclerDescriptions,
      @NonNull TextView textStep, @NonNull TextView textTitle, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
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
  public static KycSelfieGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; if attachToParent is true, it must be non-null for
    // the addView call below.
    View root = inflater.inflate(R.layout.fragment_kyc_selfie_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KycSelfieGuideBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.button_continue;
      Button buttonContinue = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.recycler_descriptions;
      RecyclerView recyclerDescriptions = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerDescriptions == null) {
        break missingId;
      }

      // If text_step is missing but text_title is present, the break happens here and text_title
      // is never looked up, so the message names only text_step.
      id = R.id.text_step;
      TextView textStep = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textStep == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout fails this cast with ClassCastException instead of
      // the missing-view error.
      return new KycSelfieGuideBinding((CoordinatorLayout) rootView, buttonContinue,
          recyclerDescriptions, textStep, textTitle, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
