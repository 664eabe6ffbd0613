package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvobex.lite.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds a receipt's Mesra points panel, whose root is a LinearLayout, to the points earned, the
 * total points and the card number.
 */
public final class MesraDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind guarantees it is a LinearLayout.
   */
  private final LinearLayout rootView;

  public final TextView textViewCardNumber;

  public final TextView textViewEarnedPoints;

  public final TextView textViewTotalPoints;

  private MesraDetailsBinding(LinearLayout rootView, TextView textViewCardNumber,
      TextView textViewEarnedPoints, TextView textViewTotalPoints) {
    this.rootView = rootView;
    this.textViewCardNumber = textViewCardNumber;
    this.textViewEarnedPoints = textViewEarnedPoints;
    this.textViewTotalPoints = textViewTotalPoints;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * All three TextViews are required; the first one not found stops the lookup and throws.
   */
  public static MesraDetailsBinding bind(View rootView) {
    int id;
    // A null lookup leaves this block with id still naming that view, so the error reports it by
    // name.
    missingId: {
      id = R.id.textView_card_number;
      TextView textViewCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (textViewCardNumber == null) {
        break missingId;
      }

      id = R.id.textView_earned_points;
      TextView textViewEarnedPoints = ViewBindings.findChildViewById(rootView, id);
      if (textViewEarnedPoints == null) {
        break missingId;
      }

      id = R.id.textView_total_points;
      TextView textViewTotalPoints = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalPoints == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException.
      return new MesraDetailsBinding((LinearLayout) rootView, textViewCardNumber,
          textViewEarnedPoints, textViewTotalPoints);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
