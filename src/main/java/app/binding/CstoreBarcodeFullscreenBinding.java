/*
 * Binds the full-screen barcode dialog layout: a ConstraintLayout root holding a barcode image, a
 * code text and a toolbar. inflate builds the view tree from the layout resource and hands its
 * root to bind. bind can also be called alone on a tree inflated elsewhere. A missing child ends
 * in a NullPointerException naming that child's resource, so a layout edit that drops or renames
 * one of these ids fails when the binding is made rather than at first use.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvobex.lite.R;

public final class CstoreBarcodeFullscreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageBarcode;

  @NonNull
  public final TextView textCode;

  @NonNull
  public final Toolbar toolbar;

  private CstoreBarcodeFullscreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageBarcode, @NonNull TextView textCode, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.imageBarcode = imageBarcode;
    this.textCode = textCode;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CstoreBarcodeFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CstoreBarcodeFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets the parent supply layout params, and keeps inflate returning the
    // layout's own root rather than the parent, which is what bind must receive; attaching, when
    // asked, happens through the addView call below.
    View root = inflater.inflate(R.layout.dialog_cstore_barcode_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CstoreBarcodeFullscreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.image_barcode;
      ImageView imageBarcode = ViewBindings.findChildViewById(rootView, id);
      if (imageBarcode == null) {
        break missingId;
      }

      id = R.id.text_code;
      TextView textCode = ViewBindings.findChildViewById(rootView, id);
      if (textCode == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new CstoreBarcodeFullscreenBinding((ConstraintLayout) rootView, imageBarcode, textCode,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
