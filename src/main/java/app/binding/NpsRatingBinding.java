/*
 * Binds a rating card with a CardView root. It holds two buttons, a comment field and its
 * TextInputLayout, two LinearLayout sections, a SeekBar and five text views. inflate builds the
 * card from a layout resource and hands the root to bind. bind resolves each child by id in a
 * fixed order, takes the card itself from the root, and throws a NullPointerException naming the
 * first id it cannot find. All fields are final and non-null once construction succeeds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dorvobex.lite.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NpsRatingBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button buttonReferFriend;

  @NonNull
  public final Button buttonSubmitRating;

  /**
   * cardView is the same object as rootView and getRoot(), so a change made through either one
   * affects the same card.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextInputEditText editTextCommentForm;

  /**
   * bind sets no visibility on layoutRating or layoutRatingCompleted. Which section shows first is
   * decided by the layout resource and by callers.
   */
  @NonNull
  public final LinearLayout layoutRating;

  @NonNull
  public final LinearLayout layoutRatingCompleted;

  /**
   * bind reads and sets no range or progress on the SeekBar; those values come from the layout and
   * from whatever callers set later.
   */
  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextInputLayout textInputLayoutCommentForm;

  @NonNull
  public final TextView textViewMostLikely;

  @NonNull
  public final TextView textViewNotLikely;

  @NonNull
  public final TextView textViewRatingCompletedTitle;

  @NonNull
  public final TextView textViewRatingValue;

  @NonNull
  public final TextView textViewSlideToRate;

  private NpsRatingBinding(@NonNull CardView rootView, @NonNull Button buttonReferFriend,
      @NonNull Button buttonSubmitRating, @NonNull CardView cardView,
      @NonNull TextInputEditText editTextCommentForm, @NonNull LinearLayout layoutRating,
      @NonNull LinearLayout layoutRatingCompleted, @NonNull SeekBar seekBar,
      @NonNull TextInputLayout textInputLayoutCommentForm, @NonNull TextView textViewMostLikely,
      @NonNull TextView textViewNotLikely, @NonNull TextView textViewRatingCompletedTitle,
      @NonNull TextView textViewRatingValue, @NonNull TextView textViewSlideToRate) {
    this.rootView = rootView;
    this.buttonReferFriend = buttonReferFriend;
    this.buttonSubmitRating = buttonSubmitRating;
    this.cardView = cardView;
    this.editTextCommentForm = editTextCommentForm;
    this.layoutRating = layoutRating;
    this.layoutRatingCompleted = layoutRatingCompleted;
    this.seekBar = seekBar;
    this.textInputLayoutCommentForm = textInputLayoutCommentForm;
    this.textViewMostLikely = textViewMostLikely;
    this.textViewNotLikely = textViewNotLikely;
    this.textViewRatingCompletedTitle = textViewRatingCompletedTitle;
    this.textViewRatingValue = textViewRatingValue;
    this.textViewSlideToRate = textViewSlideToRate;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NpsRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here. It must be non-null if attachToParent is
    // true, because addView is called on it.
    View root = inflater.inflate(R.layout.layout_nps_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NpsRatingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.button_refer_friend;
      Button buttonReferFriend = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonReferFriend == null) {
        break missingId;
      }

      id = R.id.button_submit_rating;
      Button buttonSubmitRating = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmitRating == null) {
        break missingId;
      }

      // The card is taken straight from rootView instead of looked up, because the search covers
      // only the root's descendants and would return null for the root itself. This cast runs
      // after the two button lookups, so a missing button is reported before a wrong root type.
      CardView cardView = (CardView) rootView;

      id = R.id.editText_comment_form;
      // A plain EditText under this id would fail the cast, since the field requires a
      // TextInputEditText.
      TextInputEditText editTextCommentForm = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextCommentForm == null) {
        break missingId;
      }

      id = R.id.layout_rating;
      LinearLayout layoutRating = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutRating == null) {
        break missingId;
      }

      id = R.id.layout_rating_completed;
      LinearLayout layoutRatingCompleted = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutRatingCompleted == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.textInputLayout_comment_form;
      TextInputLayout textInputLayoutCommentForm = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutCommentForm == null) {
        break missingId;
      }

      id = R.id.textView_most_likely;
      TextView textViewMostLikely = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewMostLikely == null) {
        break missingId;
      }

      id = R.id.textView_not_likely;
      TextView textViewNotLikely = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewNotLikely == null) {
        break missingId;
      }

      id = R.id.textView_rating_completed_title;
      TextView textViewRatingCompletedTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewRatingCompletedTitle == null) {
        break missingId;
      }

      id = R.id.textView_rating_value;
      TextView textViewRatingValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewRatingValue == null) {
        break missingId;
      }

      id = R.id.textView_slide_to_rate;
      TextView textViewSlideToRate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewSlideToRate == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView and once as cardView. The parameter
      // order must match the constructor, because swapping two of the five TextViews or the two
      // LinearLayouts would compile but bind the wrong views.
      return new NpsRatingBinding((CardView) rootView, buttonReferFriend, buttonSubmitRating,
          cardView, editTextCommentForm, layoutRating, layoutRatingCompleted, seekBar,
          textInputLayoutCommentForm, textViewMostLikely, textViewNotLikely, textViewRatingCompletedTitle,
          textViewRatingValue, textViewSlideToRate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
