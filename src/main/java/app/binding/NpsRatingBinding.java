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

/**
 * Holds the views of layout_nps_rating; the root is a CardView, and cardView refers to that same
 * root.
 */
public final class NpsRatingBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button buttonReferFriend;

  @NonNull
  public final Button buttonSubmitRating;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextInputEditText editTextComment;

  @NonNull
  public final LinearLayout layoutRating;

  @NonNull
  public final LinearLayout layoutRatingCompleted;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextInputLayout textInputLayoutComment;

  @NonNull
  public final TextView textMostLikely;

  @NonNull
  public final TextView textNotLikely;

  @NonNull
  public final TextView textRatingCompletedTitle;

  @NonNull
  public final TextView textRatingValue;

  @NonNull
  public final TextView textSlideToRate;

  private NpsRatingBinding(@NonNull CardView rootView, @NonNull Button buttonReferFriend,
      @NonNull Button buttonSubmitRating, @NonNull CardView cardView,
      @NonNull TextInputEditText editTextComment, @NonNull LinearLayout layoutRating,
      @NonNull LinearLayout layoutRatingCompleted, @NonNull SeekBar seekBar,
      @NonNull TextInputLayout textInputLayoutComment, @NonNull TextView textMostLikely,
      @NonNull TextView textNotLikely, @NonNull TextView textRatingCompletedTitle,
      @NonNull TextView textRatingValue, @NonNull TextView textSlideToRate) {
    this.rootView = rootView;
    this.buttonReferFriend = buttonReferFriend;
    this.buttonSubmitRating = buttonSubmitRating;
    this.cardView = cardView;
    this.editTextComment = editTextComment;
    this.layoutRating = layoutRating;
    this.layoutRatingCompleted = layoutRatingCompleted;
    this.seekBar = seekBar;
    this.textInputLayoutComment = textInputLayoutComment;
    this.textMostLikely = textMostLikely;
    this.textNotLikely = textNotLikely;
    this.textRatingCompletedTitle = textRatingCompletedTitle;
    this.textRatingValue = textRatingValue;
    this.textSlideToRate = textSlideToRate;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NpsRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does it only when asked, so the returned View is
    // always the layout root.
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

      // cardView is the root itself, not a looked-up child, so it can never be missing and needs
      // no null check.
      CardView cardView = (CardView) rootView;

      id = R.id.editText_comment_form;
      TextInputEditText editTextComment = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextComment == null) {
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

      // Only this SeekBar is bound; its range and listener are set elsewhere.
      id = R.id.seekBar;
      SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // The comment field is bound twice: the TextInputLayout wrapper and the TextInputEditText
      // inside it, each under its own id.
      id = R.id.textInputLayout_comment_form;
      TextInputLayout textInputLayoutComment = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutComment == null) {
        break missingId;
      }

      id = R.id.textView_most_likely;
      TextView textMostLikely = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textMostLikely == null) {
        break missingId;
      }

      id = R.id.textView_not_likely;
      TextView textNotLikely = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textNotLikely == null) {
        break missingId;
      }

      id = R.id.textView_rating_completed_title;
      TextView textRatingCompletedTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textRatingCompletedTitle == null) {
        break missingId;
      }

      id = R.id.textView_rating_value;
      TextView textRatingValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textRatingValue == null) {
        break missingId;
      }

      id = R.id.textView_slide_to_rate;
      TextView textSlideToRate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSlideToRate == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as cardView, so both fields hold the
      // same object.
      return new NpsRatingBinding((CardView) rootView, buttonReferFriend, buttonSubmitRating,
          cardView, editTextComment, layoutRating, layoutRatingCompleted, seekBar,
          textInputLayoutComment, textMostLikely, textNotLikely, textRatingCompletedTitle,
          textRatingValue, textSlideToRate);
    }
    // Only reached by a break; id holds the first child in the order above that was null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
