/*
 * Gives typed access to the item_kyc_select_info layout: a selection image, a value text and a
 * separator under a ConstraintLayout root. inflate creates the tree, and bind looks up the three
 * children by ID, returning a binding only when all are found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvobex.lite.R;

public final class ItemKycSelectInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageSelected;

  @NonNull
  public final TextView textInfoValue;

  /**
   * Plain View, so any view type with the separator ID is accepted.
   */
  @NonNull
  public final View viewSeparator;

  private ItemKycSelectInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageSelected, @NonNull TextView textInfoValue,
      @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.imageSelected = imageSelected;
    this.textInfoValue = textInfoValue;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKycSelectInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root; attaching happens only through addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_kyc_select_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKycSelectInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id changes before each of the three lookups so the exit path can report which one failed,
      // such as the name of view_separator if only that one is absent.
      id = R.id.image_selected;
      ImageView imageSelected = ViewBindings.findChildViewById(rootView, id);
      if (imageSelected == null) {
        break missingId;
      }

      id = R.id.text_info_value;
      TextView textInfoValue = ViewBindings.findChildViewById(rootView, id);
      if (textInfoValue == null) {
        break missingId;
      }

      id = R.id.view_separator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // Casting the root means a root of another type throws ClassCastException rather than the
      // missing-view exception.
      return new ItemKycSelectInfoBinding((ConstraintLayout) rootView, imageSelected, textInfoValue,
          viewSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
