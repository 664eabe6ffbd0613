/*
 * Binds seven views of the item_mesra_point_history layout to final fields on a ConstraintLayout
 * root. Callers get an instance from inflate, which creates the layout and then calls bind, or
 * from bind on a view they already hold. bind throws rather than return an instance with a null
 * field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvobex.lite.R;
import com.dorvobex.lite.utils.views.BadgeView;

public final class MesraPointHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guidelines are bound like any other view. They draw nothing and serve as anchors that other
   * views in the layout constrain against.
   */
  @NonNull
  public final Guideline guideline70;

  @NonNull
  public final Guideline guideline75;

  /**
   * Field names drop part of their ids: textAmount comes from textView_amount, and textDate and
   * textTitle follow the same pattern.
   */
  @NonNull
  public final TextView textAmount;

  @NonNull
  public final TextView textDate;

  /**
   * Both status fields use the app's BadgeView class, so the views with ids textView_status_failed
   * and textView_status_processing must be of that class.
   */
  @NonNull
  public final BadgeView textViewStatusFailed;

  @NonNull
  public final BadgeView textViewStatusProcessing;

  @NonNull
  public final TextView textTitle;

  /**
   * Private, so every instance passes through bind and holds only views that were found.
   */
  private MesraPointHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline70, @NonNull Guideline guideline75,
      @NonNull TextView textAmount, @NonNull TextView textDate,
      @NonNull BadgeView textViewStatusFailed, @NonNull BadgeView textViewStatusProcessing,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.guideline70 = guideline70;
    this.guideline75 = guideline75;
    this.textAmount = textAmount;
    this.textDate = textDate;
    this.textViewStatusFailed = textViewStatusFailed;
    this.textViewStatusProcessing = textViewStatusProcessing;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MesraPointHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the item root itself. attachToParent true
    // then adds it to parent by hand, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_mesra_point_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MesraPointHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each step sets id before its lookup so the code after the block knows which id failed. If
      // guideline_70 is absent, the method throws naming it and skips the six later lookups.
      id = R.id.guideline_70;
      // The typed assignment casts the found view, so a view with this id but another class fails
      // with ClassCastException, not with the missing-view message.
      Guideline guideline70 = ViewBindings.findChildViewById(rootView, id);
      if (guideline70 == null) {
        break missingId;
      }

      id = R.id.guideline_75;
      Guideline guideline75 = ViewBindings.findChildViewById(rootView, id);
      if (guideline75 == null) {
        break missingId;
      }

      id = R.id.textView_amount;
      TextView textAmount = ViewBindings.findChildViewById(rootView, id);
      if (textAmount == null) {
        break missingId;
      }

      id = R.id.textView_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.textView_status_failed;
      BadgeView textViewStatusFailed = ViewBindings.findChildViewById(rootView, id);
      if (textViewStatusFailed == null) {
        break missingId;
      }

      id = R.id.textView_status_processing;
      BadgeView textViewStatusProcessing = ViewBindings.findChildViewById(rootView, id);
      if (textViewStatusProcessing == null) {
        break missingId;
      }

      id = R.id.textView_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; the root cast to ConstraintLayout
      // is the last step that can fail.
      return new MesraPointHistoryBinding((ConstraintLayout) rootView, guideline70, guideline75,
          textAmount, textDate, textViewStatusFailed, textViewStatusProcessing,
          textTitle);
    }
    // The message carries the resolved resource name, which is easier to find in the layout than
    // the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
