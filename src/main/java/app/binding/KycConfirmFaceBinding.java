/*
 * Gives typed access to the fragment_kyc_confirm_face tree: a CoordinatorLayout root holding a
 * MaterialToolbar, confirm and retake buttons, a LinearLayoutCompat under layout_retake, a
 * FrameLayout under image_confirm_face, a RecyclerView and a heading TextView. inflate builds the
 * tree and may attach it, then hands the root to bind, which fetches the seven children by id in a
 * fixed order. A binding exists only when every child was found; otherwise bind throws a
 * NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.dorvobex.lite.R;

public final class KycConfirmFaceBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button buttonConfirm;

  @NonNull
  public final Button buttonRetake;

  @NonNull
  public final FrameLayout imageConfirmFace;

  @NonNull
  public final LinearLayoutCompat layoutRetake;

  @NonNull
  public final RecyclerView recyclerDescriptions;

  @NonNull
  public final TextView textCheckYourSelfie;

  @NonNull
  public final MaterialToolbar toolbar;

  private KycConfirmFaceBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button buttonConfirm, @NonNull Button buttonRetake,
      @NonNull FrameLayout imageConfirmFace, @NonNull LinearLayoutCompat layoutRetake,
      @NonNull RecyclerView recyclerDescriptions, @NonNull TextView textCheckYourSelfie,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonConfirm = buttonConfirm;
    this.buttonRetake = buttonRetake;
    this.imageConfirmFace = imageConfirmFace;
    this.layoutRetake = layoutRetake;
    this.recyclerDescriptions = recyclerDescriptions;
    this.textCheckYourSelfie = textCheckYourSelfie;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with attach false makes the returned view the layout root rather than parent, while
   * a non-null parent still shapes its layout params. The root is added by hand only when
   * attachToParent is true, and that path needs parent to be non-null.
   */
  @NonNull
  public static KycConfirmFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_kyc_confirm_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KycConfirmFaceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming exactly the view that was
    // not found. With all seven found, the block returns and the throw below is never reached.
    missingId: {
      id = R.id.button_confirm;
      Button buttonConfirm = ViewBindings.findChildViewById(rootView, R.id.button_confirm);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.button_retake;
      Button buttonRetake = ViewBindings.findChildViewById(rootView, R.id.button_retake);
      if (buttonRetake == null) {
        break missingId;
      }

      id = R.id.image_confirm_face;
      FrameLayout imageConfirmFace = ViewBindings.findChildViewById(rootView, R.id.image_confirm_face);
      if (imageConfirmFace == null) {
        break missingId;
      }

      id = R.id.layout_retake;
      LinearLayoutCompat layoutRetake = ViewBindings.findChildViewById(rootView, R.id.layout_retake);
      if (layoutRetake == null) {
        break missingId;
      }

      id = R.id.recycler_descriptions;
      RecyclerView recyclerDescriptions = ViewBindings.findChildViewById(rootView, R.id.recycler_descriptions);
      if (recyclerDescriptions == null) {
        break missingId;
      }

      id = R.id.text_check_your_selfie;
      TextView textCheckYourSelfie = ViewBindings.findChildViewById(rootView, R.id.text_check_your_selfie);
      if (textCheckYourSelfie == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds. A root that is not a CoordinatorLayout
      // throws ClassCastException here.
      return new KycConfirmFaceBinding((CoordinatorLayout) rootView, buttonConfirm, buttonRetake,
          imageConfirmFace, layoutRetake, recyclerDescriptions, textCheckYourSelfie, toolbar);
    }
    // getResourceName turns the int id into a full package:type/entry name, for example one ending
    // in id/button_retake, which can be read in a crash log where the raw int cannot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
