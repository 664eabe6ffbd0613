/*
 * Gives typed access to the twelve required views of the fragment_kyc_document_scanner layout,
 * whose root is a ConstraintLayout. inflate builds the tree and calls bind. bind resolves the ids
 * one after another and builds the binding only once all twelve are found, so a caller never
 * receives a partly filled binding. Layout guidelines are bound like any other view, so removing
 * one from the layout makes bind throw.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.MaterialToolbar;
import com.ixrerex.sdk.views.IxrerexScanView;
import com.dorvobex.lite.R;

public final class KycDocumentScannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final ImageView imageCapturePhoto;

  @NonNull
  public final ImageView imageHelp;

  @NonNull
  public final LottieAnimationView lottieAnimation;

  @NonNull
  public final IxrerexScanView scanView;

  @NonNull
  public final TextView textFlipCard;

  @NonNull
  public final TextView textScanDescription;

  @NonNull
  public final TextView textScanHelp;

  @NonNull
  public final TextView textScanSide;

  @NonNull
  public final TextView textStep;

  @NonNull
  public final MaterialToolbar toolbar;

  private KycDocumentScannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineCenter,
      @NonNull ImageView imageCapturePhoto, @NonNull ImageView imageHelp,
      @NonNull LottieAnimationView lottieAnimation, @NonNull IxrerexScanView scanView,
      @NonNull TextView textFlipCard, @NonNull TextView textScanDescription,
      @NonNull TextView textScanHelp, @NonNull TextView textScanSide, @NonNull TextView textStep,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.guidelineBottom = guidelineBottom;
    this.guidelineCenter = guidelineCenter;
    this.imageCapturePhoto = imageCapturePhoto;
    this.imageHelp = imageHelp;
    this.lottieAnimation = lottieAnimation;
    this.scanView = scanView;
    this.textFlipCard = textFlipCard;
    this.textScanDescription = textScanDescription;
    this.textScanHelp = textScanHelp;
    this.textScanSide = textScanSide;
    this.textStep = textStep;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KycDocumentScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here; the root is attached later, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_kyc_document_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KycDocumentScannerBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // The ids gl_bottom and gl_center are bound to fields named guidelineBottom and
      // guidelineCenter; the field names differ from the ids, so search the layout by the id
      // values.
      id = R.id.gl_bottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.gl_center;
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.image_capture_photo;
      ImageView imageCapturePhoto = ViewBindings.findChildViewById(rootView, id);
      if (imageCapturePhoto == null) {
        break missingId;
      }

      id = R.id.image_help;
      ImageView imageHelp = ViewBindings.findChildViewById(rootView, id);
      if (imageHelp == null) {
        break missingId;
      }

      id = R.id.lottie_animation;
      LottieAnimationView lottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimation == null) {
        break missingId;
      }

      // The id here is scanView, spelled differently from the underscore ids around it; the lookup
      // matches only that exact id.
      id = R.id.scanView;
      IxrerexScanView scanView = ViewBindings.findChildViewById(rootView, id);
      if (scanView == null) {
        break missingId;
      }

      id = R.id.text_flip_card;
      TextView textFlipCard = ViewBindings.findChildViewById(rootView, id);
      if (textFlipCard == null) {
        break missingId;
      }

      id = R.id.text_scan_description;
      TextView textScanDescription = ViewBindings.findChildViewById(rootView, id);
      if (textScanDescription == null) {
        break missingId;
      }

      id = R.id.text_scan_help;
      TextView textScanHelp = ViewBindings.findChildViewById(rootView, id);
      if (textScanHelp == null) {
        break missingId;
      }

      id = R.id.text_scan_side;
      TextView textScanSide = ViewBindings.findChildViewById(rootView, id);
      if (textScanSide == null) {
        break missingId;
      }

      id = R.id.text_step;
      TextView textStep = ViewBindings.findChildViewById(rootView, id);
      if (textStep == null) {
        break missingId;
      }

      // R.id.toolbar is also used by the about and pin bindings, but here the view is assigned to
      // MaterialToolbar, so a plain Toolbar with this id would fail with ClassCastException.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Several neighbouring
      // parameters share a type, such as the five TextViews, so a swap would still compile but
      // bind the wrong views.
      return new KycDocumentScannerBinding((ConstraintLayout) rootView, guidelineBottom,
          guidelineCenter, imageCapturePhoto, imageHelp, lottieAnimation, scanView,
          textFlipCard, textScanDescription, textScanHelp, textScanSide, textStep, toolbar);
    }
    // Example: if every view up to text_scan_side is present but text_step is missing, the block
    // is left with id equal to R.id.text_step, and the message names that id even if toolbar is
    // also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
