/*
 * Gives typed access to the thirteen required views of the fragment_kyc_face_scanner layout under
 * a FrameLayout root. inflate creates the tree and hands its root to bind. bind checks each id in
 * order and throws on the first missing one, so the returned binding always has all thirteen
 * fields set. Fields are final and the constructor is private, so bind is the only way to obtain
 * an instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class KycFaceScannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout containerScanView;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final ImageView imageCapturePhoto;

  @NonNull
  public final ConstraintLayout layoutLoading;

  @NonNull
  public final ConstraintLayout layoutSuccess;

  @NonNull
  public final LottieAnimationView lottieAnalyzingBiometric;

  @NonNull
  public final LottieAnimationView lottieUploadSuccess;

  @NonNull
  public final IxrerexScanView scanView;

  @NonNull
  public final TextView textAnalyzing;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textSelfieCaptured;

  @NonNull
  public final TextView textStep;

  @NonNull
  public final MaterialToolbar toolbar;

  private KycFaceScannerBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout containerScanView, @NonNull Guideline guidelineBottom,
      @NonNull ImageView imageCapturePhoto, @NonNull ConstraintLayout layoutLoading,
      @NonNull ConstraintLayout layoutSuccess,
      @NonNull LottieAnimationView lottieAnalyzingBiometric,
      @NonNull LottieAnimationView lottieUploadSuccess, @NonNull IxrerexScanView scanView,
      @NonNull TextView textAnalyzing, @NonNull TextView textDescription,
      @NonNull TextView textSelfieCaptured, @NonNull TextView textStep,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.containerScanView = containerScanView;
    this.guidelineBottom = guidelineBottom;
    this.imageCapturePhoto = imageCapturePhoto;
    this.layoutLoading = layoutLoading;
    this.layoutSuccess = layoutSuccess;
    this.lottieAnalyzingBiometric = lottieAnalyzingBiometric;
    this.lottieUploadSuccess = lottieUploadSuccess;
    this.scanView = scanView;
    this.textAnalyzing = textAnalyzing;
    this.textDescription = textDescription;
    this.textSelfieCaptured = textSelfieCaptured;
    this.textStep = textStep;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KycFaceScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false means the returned root is the layout's own FrameLayout, which
    // the cast in bind relies on.
    View root = inflater.inflate(R.layout.fragment_kyc_face_scanner, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KycFaceScannerBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Several ids here, such as gl_bottom, image_capture_photo, scanView, text_step and toolbar,
      // also appear in the document scanner binding; each lookup searches only under this
      // rootView, so each layout resolves its own view.
      id = R.id.container_scan_view;
      ConstraintLayout containerScanView = ViewBindings.findChildViewById(rootView, id);
      if (containerScanView == null) {
        break missingId;
      }

      id = R.id.gl_bottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.image_capture_photo;
      ImageView imageCapturePhoto = ViewBindings.findChildViewById(rootView, id);
      if (imageCapturePhoto == null) {
        break missingId;
      }

      // layout_loading and layout_success are both bound as ConstraintLayout, so if either is a
      // different ViewGroup in the layout, the result is ClassCastException, not the missing-view
      // message.
      id = R.id.layout_loading;
      ConstraintLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.layout_success;
      ConstraintLayout layoutSuccess = ViewBindings.findChildViewById(rootView, id);
      if (layoutSuccess == null) {
        break missingId;
      }

      // Both animation views are looked up as LottieAnimationView; if both are absent, the first
      // one, lottie_analyzing_biometric, decides which id is reported.
      id = R.id.lottie_analyzing_biometric;
      LottieAnimationView lottieAnalyzingBiometric = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnalyzingBiometric == null) {
        break missingId;
      }

      id = R.id.lottie_upload_success;
      LottieAnimationView lottieUploadSuccess = ViewBindings.findChildViewById(rootView, id);
      if (lottieUploadSuccess == null) {
        break missingId;
      }

      id = R.id.scanView;
      IxrerexScanView scanView = ViewBindings.findChildViewById(rootView, id);
      if (scanView == null) {
        break missingId;
      }

      id = R.id.text_analyzing;
      TextView textAnalyzing = ViewBindings.findChildViewById(rootView, id);
      if (textAnalyzing == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_selfie_captured;
      TextView textSelfieCaptured = ViewBindings.findChildViewById(rootView, id);
      if (textSelfieCaptured == null) {
        break missingId;
      }

      id = R.id.text_step;
      TextView textStep = ViewBindings.findChildViewById(rootView, id);
      if (textStep == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // There are fourteen arguments in constructor order. Neighbouring parameters of the same
      // type, such as layoutLoading and layoutSuccess or the four TextViews, would compile if
      // swapped, so keep this order aligned with the parameters.
      return new KycFaceScannerBinding((FrameLayout) rootView, containerScanView, guidelineBottom,
          imageCapturePhoto, layoutLoading, layoutSuccess, lottieAnalyzingBiometric,
          lottieUploadSuccess, scanView, textAnalyzing, textDescription, textSelfieCaptured,
          textStep, toolbar);
    }
    // Example: if only layout_success is absent, the four lookups before it succeed, id holds
    // R.id.layout_success at the break, and the exception text ends with
    // package:id/layout_success.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
