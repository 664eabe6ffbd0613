/*
 * Wraps a CardView the caller has already inflated, finding three required text views under it by
 * resource ID. bind either returns a binding with all three set or throws NullPointerException
 * naming the first ID that was not found. The card itself is cast, not searched, so a root of
 * another type throws ClassCastException.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PointsCardBinding2 implements ViewBinding {
  private final CardView rootView;

  public final TextView textViewEarnPoints;

  public final TextView textViewMesraCardLastFourNumber;

  public final TextView textViewTotalPoints;

  private PointsCardBinding2(CardView rootView, TextView textViewEarnPoints,
      TextView textViewMesraCardLastFourNumber, TextView textViewTotalPoints) {
    this.rootView = rootView;
    this.textViewEarnPoints = textViewEarnPoints;
    this.textViewMesraCardLastFourNumber = textViewMesraCardLastFourNumber;
    this.textViewTotalPoints = textViewTotalPoints;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Lookups run textView_earn_points, textView_mesra_card_last_four_number, textView_total_points.
   * If the first two exist but the third does not, the message ends in id/textView_total_points.
   */
  public static PointsCardBinding2 bind(View rootView) {
    int id;
    missingId: {
      id = com.dorvobex.lite.R.id.textView_earn_points;
      TextView textViewEarnPoints = ViewBindings.findChildViewById(rootView, id);
      if (textViewEarnPoints == null) {
        break missingId;
      }

      id = com.dorvobex.lite.R.id.textView_mesra_card_last_four_number;
      TextView textViewMesraCardLastFourNumber = ViewBindings.findChildViewById(rootView, id);
      if (textViewMesraCardLastFourNumber == null) {
        break missingId;
      }

      id = com.dorvobex.lite.R.id.textView_total_points;
      TextView textViewTotalPoints = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalPoints == null) {
        break missingId;
      }

      return new PointsCardBinding2((CardView) rootView, textViewEarnPoints,
          textViewMesraCardLastFourNumber, textViewTotalPoints);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
