/*
 * Binds a single-row layout: a LinearLayout root with one text view for a benefit line. inflate
 * builds the row from its layout resource and passes it to bind. bind resolves the text view by id
 * or throws a NullPointerException naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorvobex.lite.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class KycVerifiedBenefitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textBenefit;

  private KycVerifiedBenefitBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textBenefit) {
    this.rootView = rootView;
    this.textBenefit = textBenefit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KycVerifiedBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_kyc_verified_benefit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KycVerifiedBenefitBinding bind(@NonNull View rootView) {
    // The required child is looked up; if missing, breaks out with its id.
    int id;
    missingId: {
      // With just one required child, bind fails only when text_benefit is absent or when one of
      // the casts does not match the view's actual type.
      id = R.id.text_benefit;
      TextView textBenefit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textBenefit == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a view of another type passed to bind throws
      // ClassCastException.
      return new KycVerifiedBenefitBinding((LinearLayout) rootView, textBenefit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
