/*
 * Holds typed references to the views of a card layout whose root is a CardView, so callers can
 * set text and images without looking each view up again. The private constructor is called only
 * from the static bind method. bind searches the given root's descendants for each required id in
 * a fixed order. It then either passes every found view to the constructor or throws, naming the
 * first id it could not find. No inflate method is offered here, so the caller inflates the layout
 * itself and hands its root to bind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvobex.lite.R;

public final class MesraCardBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to CardView. It is not looked up by id, and getRoot returns it.
   */
  @NonNull
  private final CardView rootCard;

  @NonNull
  public final ImageView mesraCardImage;

  @NonNull
  public final ConstraintLayout layoutMesraCard;

  /**
   * Most text fields come in value and label pairs for issued by, issued on, merchant name, status
   * and updated on. Each field is final and set once from the lookups in bind.
   */
  @NonNull
  public final TextView issuedByValue;

  @NonNull
  public final TextView issuedByLabel;

  @NonNull
  public final TextView issuedOnValue;

  @NonNull
  public final TextView issuedOnLabel;

  @NonNull
  public final TextView merchantNameValue;

  @NonNull
  public final TextView merchantNameLabel;

  @NonNull
  public final TextView textViewMesraCardLabel;

  @NonNull
  public final TextView lastFourNumber;

  @NonNull
  public final TextView pointDetailsLabel;

  @NonNull
  public final TextView statusValue;

  @NonNull
  public final TextView statusLabel;

  @NonNull
  public final TextView updatedOnValue;

  @NonNull
  public final TextView updatedOnLabel;

  private MesraCardBinding(@NonNull CardView rootCard, @NonNull ImageView mesraCardImage,
      @NonNull ConstraintLayout layoutMesraCard, @NonNull TextView issuedByValue,
      @NonNull TextView issuedByLabel, @NonNull TextView issuedOnValue,
      @NonNull TextView issuedOnLabel, @NonNull TextView merchantNameValue,
      @NonNull TextView merchantNameLabel, @NonNull TextView textViewMesraCardLabel,
      @NonNull TextView lastFourNumber, @NonNull TextView pointDetailsLabel,
      @NonNull TextView statusValue, @NonNull TextView statusLabel, @NonNull TextView updatedOnValue,
      @NonNull TextView updatedOnLabel) {
    this.rootCard = rootCard;
    this.mesraCardImage = mesraCardImage;
    this.layoutMesraCard = layoutMesraCard;
    this.issuedByValue = issuedByValue;
    this.issuedByLabel = issuedByLabel;
    this.issuedOnValue = issuedOnValue;
    this.issuedOnLabel = issuedOnLabel;
    this.merchantNameValue = merchantNameValue;
    this.merchantNameLabel = merchantNameLabel;
    this.textViewMesraCardLabel = textViewMesraCardLabel;
    this.lastFourNumber = lastFourNumber;
    this.pointDetailsLabel = pointDetailsLabel;
    this.statusValue = statusValue;
    this.statusLabel = statusLabel;
    this.updatedOnValue = updatedOnValue;
    this.updatedOnLabel = updatedOnLabel;
  }

  /**
   * Satisfies ViewBinding with the same CardView given to bind, typed as CardView so callers need
   * no cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootCard;
  }

  /**
   * Each lookup uses ViewBindings.findChildViewById, which searches only the descendants of
   * rootView, not rootView itself, and returns null when none has the id. Its result is generic,
   * so a view with the right id but an incompatible class fails with ClassCastException at the
   * assignment, not with the missing-view exception.
   */
  @NonNull
  public static MesraCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Example: if imageView_mesra_card is found but layout_mesra_card is not, id still holds
      // R.id.layout_mesra_card when the break runs. The exception then names that id, and the
      // thirteen later lookups never run.
      id = R.id.imageView_mesra_card;
      ImageView mesraCardImage = ViewBindings.findChildViewById(rootView, id);
      if (mesraCardImage == null) {
        break missingId;
      }

      id = R.id.layout_mesra_card;
      ConstraintLayout layoutMesraCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutMesraCard == null) {
        break missingId;
      }

      id = R.id.textView_issued_by;
      TextView issuedByValue = ViewBindings.findChildViewById(rootView, id);
      if (issuedByValue == null) {
        break missingId;
      }

      id = R.id.textView_issued_by_label;
      TextView issuedByLabel = ViewBindings.findChildViewById(rootView, id);
      if (issuedByLabel == null) {
        break missingId;
      }

      id = R.id.textView_issued_on;
      TextView issuedOnValue = ViewBindings.findChildViewById(rootView, id);
      if (issuedOnValue == null) {
        break missingId;
      }

      id = R.id.textView_issued_on_label;
      TextView issuedOnLabel = ViewBindings.findChildViewById(rootView, id);
      if (issuedOnLabel == null) {
        break missingId;
      }

      id = R.id.textView_merchant_name;
      TextView merchantNameValue = ViewBindings.findChildViewById(rootView, id);
      if (merchantNameValue == null) {
        break missingId;
      }

      id = R.id.textView_merchant_name_label;
      TextView merchantNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (merchantNameLabel == null) {
        break missingId;
      }

      id = R.id.textView_mesra_card_label;
      TextView textViewMesraCardLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewMesraCardLabel == null) {
        break missingId;
      }

      id = R.id.textView_mesra_card_last_four_number;
      TextView lastFourNumber = ViewBindings.findChildViewById(rootView, id);
      if (lastFourNumber == null) {
        break missingId;
      }

      id = R.id.textView_point_details_label;
      TextView pointDetailsLabel = ViewBindings.findChildViewById(rootView, id);
      if (pointDetailsLabel == null) {
        break missingId;
      }

      id = R.id.textView_status;
      TextView statusValue = ViewBindings.findChildViewById(rootView, id);
      if (statusValue == null) {
        break missingId;
      }

      id = R.id.textView_status_label;
      TextView statusLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      id = R.id.textView_updated_on;
      TextView updatedOnValue = ViewBindings.findChildViewById(rootView, id);
      if (updatedOnValue == null) {
        break missingId;
      }

      id = R.id.textView_updated_on_label;
      TextView updatedOnLabel = ViewBindings.findChildViewById(rootView, id);
      if (updatedOnLabel == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The cast of rootView to CardView happens
      // here, after the searches, so a root of another type that has every child still fails, with
      // ClassCastException instead of the missing-view error.
      return new MesraCardBinding((CardView) rootView, mesraCardImage, layoutMesraCard,
          issuedByValue, issuedByLabel, issuedOnValue, issuedOnLabel, merchantNameValue,
          merchantNameLabel, textViewMesraCardLabel, lastFourNumber, pointDetailsLabel, statusValue,
          statusLabel, updatedOnValue, updatedOnLabel);
    }
    // Java labels and local variables live in separate namespaces, so reusing the block's label
    // name here is legal. getResourceName turns the integer id of the failed lookup into its
    // package:type/entry name, so the message shows a readable id such as one ending in
    // id/layout_mesra_card.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a partly filled binding; a missing view fails inside
    // bind instead of later at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
