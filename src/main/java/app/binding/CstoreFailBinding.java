/*
 * Holds typed references to the views of the fragment_cstore_fail layout: a ConstraintLayout root,
 * two buttons, an image, two text views and a toolbar. A caller either calls inflate, which builds
 * the layout and passes its root to bind, or calls bind directly on a view tree already inflated
 * from that layout. bind looks up each child by ID and either returns an instance with every field
 * set or throws, so holders of an instance never see a null field. Beyond these final references
 * the class keeps no state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvobex.lite.R;

public final class CstoreFailBinding implements ViewBinding {
  /**
   * Root of the layout, exposed only through getRoot; each public field below is a descendant of
   * it, never the root itself.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonHelp;

  @NonNull
  public final Button buttonRetry;

  @NonNull
  public final ImageView paymentFailImage;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  private CstoreFailBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonHelp,
      @NonNull Button buttonRetry, @NonNull ImageView paymentFailImage,
      @NonNull TextView descriptionText, @NonNull TextView titleText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonHelp = buttonHelp;
    this.buttonRetry = buttonRetry;
    this.paymentFailImage = paymentFailImage;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CstoreFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so LayoutInflater returns the layout's own root
    // instead of parent, which is what bind needs; a non-null parent still supplies the root's
    // layout params.
    View root = inflater.inflate(R.layout.fragment_cstore_fail, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CstoreFailBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so breaking out of this labelled block
    // leaves id naming the first missing view; views after it are not checked.
    missingId: {
      id = R.id.button_help;
      Button buttonHelp = ViewBindings.findChildViewById(rootView, id);
      if (buttonHelp == null) {
        break missingId;
      }

      id = R.id.button_retry;
      Button buttonRetry = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetry == null) {
        break missingId;
      }

      id = R.id.image_payment_fail;
      ImageView paymentFailImage = ViewBindings.findChildViewById(rootView, id);
      if (paymentFailImage == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast expects the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new CstoreFailBinding((ConstraintLayout) rootView, buttonHelp, buttonRetry,
          paymentFailImage, descriptionText, titleText, toolbar);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
