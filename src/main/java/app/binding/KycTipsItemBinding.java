/*
 * Binds a list-item layout: a ConstraintLayout root holding a description text view and a number
 * text view. inflate builds one item from its layout resource and bind resolves both children by
 * id. If either is absent, bind throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvobex.lite.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class KycTipsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textNumber;

  private KycTipsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textDescription, @NonNull TextView textNumber) {
    this.rootView = rootView;
    this.textDescription = textDescription;
    this.textNumber = textNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KycTipsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // For a list row, passing the list as parent with attachToParent false lets the row take
    // layout parameters from the list while leaving the adding to the list's owner. Passing true
    // would add the row to parent immediately.
    View root = inflater.inflate(R.layout.item_kyc_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KycTipsItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.text_description;
      TextView textDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_number;
      TextView textNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textNumber == null) {
        break missingId;
      }

      // Both children were found, so the only remaining failure is a root that is not a
      // ConstraintLayout.
      return new KycTipsItemBinding((ConstraintLayout) rootView, textDescription, textNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
