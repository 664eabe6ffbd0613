/*
 * Binds the fragment_mesra_barcode_fullscreen layout, a ConstraintLayout root with seven required
 * views looked up by resource ID. inflate creates the tree without attaching it, optionally adds
 * it to the given parent, then calls bind. bind either returns a binding with all seven views set
 * or throws NullPointerException naming the first ID it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MesraBarcodeBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button buttonHelp;

  public final CardView cardViewContent;

  /**
   * Comes from R.id.image_barcode, and barcodeNumberText comes from R.id.textView_barcode_number,
   * so these field names differ from their IDs.
   */
  public final ImageView barcodeImage;

  /**
   * A ConstraintLayout inside the root, separate from the one getRoot returns.
   */
  public final ConstraintLayout layoutBarcode;

  public final TextView textViewBarcodeDescription;

  public final TextView barcodeNumberText;

  public final Toolbar toolbar;

  private MesraBarcodeBinding(ConstraintLayout rootView, Button buttonHelp,
      CardView cardViewContent, ImageView barcodeImage, ConstraintLayout layoutBarcode,
      TextView textViewBarcodeDescription, TextView barcodeNumberText, Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonHelp = buttonHelp;
    this.cardViewContent = cardViewContent;
    this.barcodeImage = barcodeImage;
    this.layoutBarcode = layoutBarcode;
    this.textViewBarcodeDescription = textViewBarcodeDescription;
    this.barcodeNumberText = barcodeNumberText;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * id is set before each findChildViewById call and read only after a break, so the exception
   * names the view that was absent. Example: if cardView_content is missing, the check for
   * button_help passes and the second check fails. The message ends in id/cardView_content, and
   * the image and later IDs are never searched.
   */
  public static MesraBarcodeBinding bind(View rootView) {
    int id;
    missingId: {
      id = com.dorvobex.lite.R.id.button_help;
      Button buttonHelp = ViewBindings.findChildViewById(rootView, id);
      if (buttonHelp == null) {
        break missingId;
      }

      id = com.dorvobex.lite.R.id.cardView_content;
      CardView cardViewContent = ViewBindings.findChildViewById(rootView, id);
      if (cardViewContent == null) {
        break missingId;
      }

      id = com.dorvobex.lite.R.id.image_barcode;
      ImageView barcodeImage = ViewBindings.findChildViewById(rootView, id);
      if (barcodeImage == null) {
        break missingId;
      }

      id = com.dorvobex.lite.R.id.layout_barcode;
      ConstraintLayout layoutBarcode = ViewBindings.findChildViewById(rootView, id);
      if (layoutBarcode == null) {
        break missingId;
      }

      id = com.dorvobex.lite.R.id.textView_barcode_description;
      TextView textViewBarcodeDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewBarcodeDescription == null) {
        break missingId;
      }

      id = com.dorvobex.lite.R.id.textView_barcode_number;
      TextView barcodeNumberText = ViewBindings.findChildViewById(rootView, id);
      if (barcodeNumberText == null) {
        break missingId;
      }

      id = com.dorvobex.lite.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The child lookups do not check the root's own type, so a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new MesraBarcodeBinding((ConstraintLayout) rootView, buttonHelp, cardViewContent,
          barcodeImage, layoutBarcode, textViewBarcodeDescription, barcodeNumberText, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflating with attachToRoot false keeps the returned view as the layout root that bind
   * expects, while parent, when given, still supplies layout params. addView on a null parent
   * throws NullPointerException.
   */
  public static MesraBarcodeBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(com.dorvobex.lite.R.layout.fragment_mesra_barcode_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
