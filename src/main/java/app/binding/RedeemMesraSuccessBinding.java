/*
 * Holds typed references to the views of the fragment_redeem_mesra_success layout under a
 * ConstraintLayout root: done and help buttons, two Guideline helpers, a nested LinearLayout,
 * paired value and label text views for points and ringgit, a description text and a toolbar.
 * inflate builds the layout without attaching it through the inflater and passes the root to bind.
 * bind finds the eleven children in a fixed order and either returns an instance with every field
 * set or throws a NullPointerException naming the first ID it could not find. Every field is
 * final, so an instance only reflects the tree it was bound to.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvobex.lite.R;

public final class RedeemMesraSuccessBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; the eleven public fields are its descendants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonDone;

  @NonNull
  public final Button buttonHelp;

  /**
   * Guidelines are ConstraintLayout helper views, but they are bound like any other child, so the
   * layout must contain both guideline_65 and guideline_70 or bind throws.
   */
  @NonNull
  public final Guideline guideline65;

  @NonNull
  public final Guideline guideline70;

  /**
   * A LinearLayout inside the ConstraintLayout root; findChildViewById searches the whole subtree
   * below the root, so nested views like this one and its children are found too.
   */
  @NonNull
  public final LinearLayout successLayout;

  /**
   * Points and ringgit each come as a value field and a separate label field, bound from IDs that
   * differ only by the _label suffix.
   */
  @NonNull
  public final TextView pointsRedeemedText;

  @NonNull
  public final TextView pointsRedeemedLabel;

  @NonNull
  public final TextView redeemedDescriptionText;

  @NonNull
  public final TextView ringgitRedeemedText;

  @NonNull
  public final TextView ringgitRedeemedLabel;

  @NonNull
  public final Toolbar toolbar;

  private RedeemMesraSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonDone,
      @NonNull Button buttonHelp, @NonNull Guideline guideline65, @NonNull Guideline guideline70,
      @NonNull LinearLayout successLayout, @NonNull TextView pointsRedeemedText,
      @NonNull TextView pointsRedeemedLabel, @NonNull TextView redeemedDescriptionText,
      @NonNull TextView ringgitRedeemedText, @NonNull TextView ringgitRedeemedLabel,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonDone = buttonDone;
    this.buttonHelp = buttonHelp;
    this.guideline65 = guideline65;
    this.guideline70 = guideline70;
    this.successLayout = successLayout;
    this.pointsRedeemedText = pointsRedeemedText;
    this.pointsRedeemedLabel = pointsRedeemedLabel;
    this.redeemedDescriptionText = redeemedDescriptionText;
    this.ringgitRedeemedText = ringgitRedeemedText;
    this.ringgitRedeemedLabel = ringgitRedeemedLabel;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedeemMesraSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root rather than parent; a true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_redeem_mesra_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedeemMesraSuccessBinding bind(@NonNull View rootView) {
    int id;
    // The order here sets which missing view is reported: id is reassigned before each lookup, so
    // if both guidelines were missing, only guideline_65 would appear in the message.
    missingId: {
      id = R.id.button_done;
      Button buttonDone = ViewBindings.findChildViewById(rootView, id);
      if (buttonDone == null) {
        break missingId;
      }

      id = R.id.button_help;
      Button buttonHelp = ViewBindings.findChildViewById(rootView, id);
      if (buttonHelp == null) {
        break missingId;
      }

      id = R.id.guideline_65;
      Guideline guideline65 = ViewBindings.findChildViewById(rootView, id);
      if (guideline65 == null) {
        break missingId;
      }

      id = R.id.guideline_70;
      Guideline guideline70 = ViewBindings.findChildViewById(rootView, id);
      if (guideline70 == null) {
        break missingId;
      }

      id = R.id.layout_success;
      LinearLayout successLayout = ViewBindings.findChildViewById(rootView, id);
      if (successLayout == null) {
        break missingId;
      }

      id = R.id.textView_points_redeemed;
      TextView pointsRedeemedText = ViewBindings.findChildViewById(rootView, id);
      if (pointsRedeemedText == null) {
        break missingId;
      }

      id = R.id.textView_points_redeemed_label;
      TextView pointsRedeemedLabel = ViewBindings.findChildViewById(rootView, id);
      if (pointsRedeemedLabel == null) {
        break missingId;
      }

      id = R.id.textView_redeemed_success_description;
      TextView redeemedDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (redeemedDescriptionText == null) {
        break missingId;
      }

      id = R.id.textView_ringgit_redeemed;
      TextView ringgitRedeemedText = ViewBindings.findChildViewById(rootView, id);
      if (ringgitRedeemedText == null) {
        break missingId;
      }

      id = R.id.textView_ringgit_redeemed_label;
      TextView ringgitRedeemedLabel = ViewBindings.findChildViewById(rootView, id);
      if (ringgitRedeemedLabel == null) {
        break missingId;
      }

      // The toolbar is looked up last, so any missing view before it is reported first.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new RedeemMesraSuccessBinding((ConstraintLayout) rootView, buttonDone, buttonHelp,
          guideline65, guideline70, successLayout, pointsRedeemedText, pointsRedeemedLabel,
          redeemedDescriptionText, ringgitRedeemedText, ringgitRedeemedLabel, toolbar);
    }
    // getResourceName turns the stored numeric ID into its package:type/name form for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
