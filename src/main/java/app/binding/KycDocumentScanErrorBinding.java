/*
 * Wraps the document scan error screen, whose CoordinatorLayout root holds several parts. There is
 * a toolbar and a title. The front and back sides each have a title text, an error text, a reject
 * frame and a RecyclerView of tips. A retake button sits alongside a separate retake frame.
 * inflate turns the layout resource into a view tree and passes the root to bind. bind finds the
 * twelve children by id and fills the final fields once, after which callers read the public
 * fields directly and use getRoot for the view to show.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.dorvobex.lite.R;

public final class KycDocumentScanErrorBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button buttonRetake;

  /**
   * Held as a FrameLayout, as is imageRejectFront below, so only container and View methods are
   * available through this field.
   */
  @NonNull
  public final FrameLayout imageRejectBack;

  @NonNull
  public final FrameLayout imageRejectFront;

  @NonNull
  public final FrameLayout layoutRetake;

  @NonNull
  public final RecyclerView recyclerBackErrorTips;

  @NonNull
  public final RecyclerView recyclerFrontErrorTips;

  @NonNull
  public final TextView textBackError;

  @NonNull
  public final TextView textBackTitle;

  @NonNull
  public final TextView textFrontError;

  @NonNull
  public final TextView textFrontTitle;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final MaterialToolbar toolbar;

  private KycDocumentScanErrorBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button buttonRetake, @NonNull FrameLayout imageRejectBack,
      @NonNull FrameLayout imageRejectFront, @NonNull FrameLayout layoutRetake,
      @NonNull RecyclerView recyclerBackErrorTips, @NonNull RecyclerView recyclerFrontErrorTips,
      @NonNull TextView textBackError, @NonNull TextView textBackTitle,
      @NonNull TextView textFrontError, @NonNull TextView textFrontTitle,
      @NonNull TextView textTitle, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonRetake = buttonRetake;
    this.imageRejectBack = imageRejectBack;
    this.imageRejectFront = imageRejectFront;
    this.layoutRetake = layoutRetake;
    this.recyclerBackErrorTips = recyclerBackErrorTips;
    this.recyclerFrontErrorTips = recyclerFrontErrorTips;
    this.textBackError = textBackError;
    this.textBackTitle = textBackTitle;
    this.textFrontError = textFrontError;
    this.textFrontTitle = textFrontTitle;
    this.textTitle = textTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KycDocumentScanErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false so the returned view is the layout root
    // itself; the parent, when given, only supplies layout params until the explicit addView below
    // attaches the root.
    View root = inflater.inflate(R.layout.fragment_kyc_document_scan_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KycDocumentScanErrorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in the same order as the fields. When several ids are missing, the message names
    // the earliest one in this sequence. For example, with both text_title and toolbar absent, it
    // reports text_title.
    missingId: {
      id = R.id.button_retake;
      Button buttonRetake = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetake == null) {
        break missingId;
      }

      id = R.id.image_reject_back;
      FrameLayout imageRejectBack = ViewBindings.findChildViewById(rootView, id);
      if (imageRejectBack == null) {
        break missingId;
      }

      id = R.id.image_reject_front;
      FrameLayout imageRejectFront = ViewBindings.findChildViewById(rootView, id);
      if (imageRejectFront == null) {
        break missingId;
      }

      id = R.id.layout_retake;
      FrameLayout layoutRetake = ViewBindings.findChildViewById(rootView, id);
      if (layoutRetake == null) {
        break missingId;
      }

      id = R.id.recycler_back_error_tips;
      RecyclerView recyclerBackErrorTips = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBackErrorTips == null) {
        break missingId;
      }

      id = R.id.recycler_front_error_tips;
      RecyclerView recyclerFrontErrorTips = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFrontErrorTips == null) {
        break missingId;
      }

      id = R.id.text_back_error;
      TextView textBackError = ViewBindings.findChildViewById(rootView, id);
      if (textBackError == null) {
        break missingId;
      }

      id = R.id.text_back_title;
      TextView textBackTitle = ViewBindings.findChildViewById(rootView, id);
      if (textBackTitle == null) {
        break missingId;
      }

      id = R.id.text_front_error;
      TextView textFrontError = ViewBindings.findChildViewById(rootView, id);
      if (textFrontError == null) {
        break missingId;
      }

      id = R.id.text_front_title;
      TextView textFrontTitle = ViewBindings.findChildViewById(rootView, id);
      if (textFrontTitle == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Each lookup searches only below rootView, so views with the same id in other parts of the
      // window do not affect which toolbar is found here.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout, which throws ClassCastException if the layout's top
      // view is of another type.
      return new KycDocumentScanErrorBinding((CoordinatorLayout) rootView, buttonRetake,
          imageRejectBack, imageRejectFront, layoutRetake, recyclerBackErrorTips,
          recyclerFrontErrorTips, textBackError, textBackTitle, textFrontError, textFrontTitle,
          textTitle, toolbar);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message, and
    // throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
