/*
 * Wraps an already inflated card whose root is a CardView holding two required text views for
 * quota figures. bind casts the root, finds both texts, and returns an immutable binding, or
 * throws NullPointerException naming the first text view it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.dorvobex.lite.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class QuotaCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The same object as the private root. It comes from casting the root view, so it never appears
   * in the missing-id message.
   */
  @NonNull
  public final CardView quotaCard;

  @NonNull
  public final TextView quotaUsedText;

  @NonNull
  public final TextView remainingQuotaText;

  private QuotaCardBinding(@NonNull CardView rootView, @NonNull CardView quotaCard,
      @NonNull TextView quotaUsedText, @NonNull TextView remainingQuotaText) {
    this.rootView = rootView;
    this.quotaCard = quotaCard;
    this.quotaUsedText = quotaUsedText;
    this.remainingQuotaText = remainingQuotaText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static QuotaCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a CardView throws
      // ClassCastException before either text id is checked.
      CardView quotaCard = (CardView) rootView;

      id = R.id.textView_quota_used;
      TextView quotaUsedText = ViewBindings.findChildViewById(rootView, id);
      if (quotaUsedText == null) {
        break missingId;
      }

      id = R.id.textView_remaining_quota;
      TextView remainingQuotaText = ViewBindings.findChildViewById(rootView, id);
      if (remainingQuotaText == null) {
        break missingId;
      }

      return new QuotaCardBinding((CardView) rootView, quotaCard, quotaUsedText, remainingQuotaText);
    }
    // Only the two text lookups can lead here; id holds whichever of them returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
