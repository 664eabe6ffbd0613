/*
 * Gives typed access to the card screen's views. inflate creates the tree from the
 * fragment_mesra_card layout and passes its root to bind. bind resolves nineteen required children
 * in a fixed order and keeps them, together with the ConstraintLayout root, in one immutable
 * instance. The fields are public and final, so callers read views straight from the binding, and
 * only getRoot exposes the root. A missing child stops binding with a NullPointerException that
 * names the first absent id, so no instance exists with unset views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.dorvobex.lite.R;
import com.dorvobex.lite.utils.views.BadgeView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentMesraCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonHelp;

  /**
   * A Guideline is a ConstraintLayout positioning helper that does not draw, yet bind still treats
   * it as required: a layout without guideline_40 fails just as a missing visible view would.
   */
  @NonNull
  public final Guideline guideline40;

  @NonNull
  public final Guideline guideline45;

  @NonNull
  public final ImageView bankImage;

  @NonNull
  public final ImageView chevronRightBankImage;

  @NonNull
  public final ImageView chevronRightVoucherImage;

  @NonNull
  public final ImageView voucherImage;

  @NonNull
  public final ConstraintLayout layoutActivateMesraCard;

  @NonNull
  public final ConstraintLayout layoutLinkPhysicCard;

  /**
   * Declared as a LinearLayout, so the view with id layout_maintenance_loyalty must be a
   * LinearLayout or one of its subclasses; any other class fails the assignment in bind.
   */
  @NonNull
  public final LinearLayout maintenanceLoyaltyLayout;

  @NonNull
  public final TextView activationCardDescriptionText;

  @NonNull
  public final TextView activationCardTitleText;

  @NonNull
  public final TextView linkingCardDescriptionText;

  @NonNull
  public final TextView linkingCardTitleText;

  @NonNull
  public final TextView mesraCardNumberText;

  @NonNull
  public final TextView mesraNumberLabelText;

  /**
   * Typed as the app's BadgeView even though its id reads like a text view. The id lookup decides
   * which view is stored, and a view of another class under that id throws ClassCastException at
   * the assignment.
   */
  @NonNull
  public final BadgeView statusBadge;

  @NonNull
  public final TextView statusLabelText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so the only way to get an instance is through bind, after every argument has been
   * checked for null.
   */
  private FragmentMesraCardBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonHelp,
      @NonNull Guideline guideline40, @NonNull Guideline guideline45, @NonNull ImageView bankImage,
      @NonNull ImageView chevronRightBankImage, @NonNull ImageView chevronRightVoucherImage,
      @NonNull ImageView voucherImage, @NonNull ConstraintLayout layoutActivateMesraCard,
      @NonNull ConstraintLayout layoutLinkPhysicCard,
      @NonNull LinearLayout maintenanceLoyaltyLayout,
      @NonNull TextView activationCardDescriptionText, @NonNull TextView activationCardTitleText,
      @NonNull TextView linkingCardDescriptionText, @NonNull TextView linkingCardTitleText,
      @NonNull TextView mesraCardNumberText, @NonNull TextView mesraNumberLabelText,
      @NonNull BadgeView statusBadge, @NonNull TextView statusLabelText,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonHelp = buttonHelp;
    this.guideline40 = guideline40;
    this.guideline45 = guideline45;
    this.bankImage = bankImage;
    this.chevronRightBankImage = chevronRightBankImage;
    this.chevronRightVoucherImage = chevronRightVoucherImage;
    this.voucherImage = voucherImage;
    this.layoutActivateMesraCard = layoutActivateMesraCard;
    this.layoutLinkPhysicCard = layoutLinkPhysicCard;
    this.maintenanceLoyaltyLayout = maintenanceLoyaltyLayout;
    this.activationCardDescriptionText = activationCardDescriptionText;
    this.activationCardTitleText = activationCardTitleText;
    this.linkingCardDescriptionText = linkingCardDescriptionText;
    this.linkingCardTitleText = linkingCardTitleText;
    this.mesraCardNumberText = mesraCardNumberText;
    this.mesraNumberLabelText = mesraNumberLabelText;
    this.statusBadge = statusBadge;
    this.statusLabelText = statusLabelText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the inflater with attachToParent false, so parent, if any, only supplies layout
   * parameters. The root is then added to parent by hand when requested, so attachToParent true
   * needs a non-null parent.
   */
  @NonNull
  public static FragmentMesraCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mesra_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores the id before looking it up. A null result breaks out of the block with that
   * id, skipping construction and all later lookups.
   */
  @NonNull
  public static FragmentMesraCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in the same order as the fields, and only the first missing id is reported: a
      // layout missing both button_help and toolbar reports button_help.
      id = R.id.button_help;
      Button buttonHelp = ViewBindings.findChildViewById(rootView, id);
      if (buttonHelp == null) {
        break missingId;
      }

      id = R.id.guideline_40;
      Guideline guideline40 = ViewBindings.findChildViewById(rootView, id);
      if (guideline40 == null) {
        break missingId;
      }

      id = R.id.guideline_45;
      Guideline guideline45 = ViewBindings.findChildViewById(rootView, id);
      if (guideline45 == null) {
        break missingId;
      }

      id = R.id.imageView_bank;
      ImageView bankImage = ViewBindings.findChildViewById(rootView, id);
      if (bankImage == null) {
        break missingId;
      }

      id = R.id.imageView_chevron_right_bank;
      ImageView chevronRightBankImage = ViewBindings.findChildViewById(rootView, id);
      if (chevronRightBankImage == null) {
        break missingId;
      }

      id = R.id.imageView_chevron_right_voucher;
      ImageView chevronRightVoucherImage = ViewBindings.findChildViewById(rootView, id);
      if (chevronRightVoucherImage == null) {
        break missingId;
      }

      id = R.id.imageView_voucher;
      ImageView voucherImage = ViewBindings.findChildViewById(rootView, id);
      if (voucherImage == null) {
        break missingId;
      }

      id = R.id.layout_activate_mesra_card;
      ConstraintLayout layoutActivateMesraCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutActivateMesraCard == null) {
        break missingId;
      }

      id = R.id.layout_link_physic_card;
      ConstraintLayout layoutLinkPhysicCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutLinkPhysicCard == null) {
        break missingId;
      }

      id = R.id.layout_maintenance_loyalty;
      LinearLayout maintenanceLoyaltyLayout = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceLoyaltyLayout == null) {
        break missingId;
      }

      id = R.id.textView_activation_card_description;
      TextView activationCardDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (activationCardDescriptionText == null) {
        break missingId;
      }

      id = R.id.textView_activation_card_title;
      TextView activationCardTitleText = ViewBindings.findChildViewById(rootView, id);
      if (activationCardTitleText == null) {
        break missingId;
      }

      id = R.id.textView_linking_card_description;
      TextView linkingCardDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (linkingCardDescriptionText == null) {
        break missingId;
      }

      id = R.id.textView_linking_card_title;
      TextView linkingCardTitleText = ViewBindings.findChildViewById(rootView, id);
      if (linkingCardTitleText == null) {
        break missingId;
      }

      id = R.id.textView_mesra_card_number;
      TextView mesraCardNumberText = ViewBindings.findChildViewById(rootView, id);
      if (mesraCardNumberText == null) {
        break missingId;
      }

      id = R.id.textView_mesra_number_label;
      TextView mesraNumberLabelText = ViewBindings.findChildViewById(rootView, id);
      if (mesraNumberLabelText == null) {
        break missingId;
      }

      id = R.id.textView_status_badge;
      BadgeView statusBadge = ViewBindings.findChildViewById(rootView, id);
      if (statusBadge == null) {
        break missingId;
      }

      id = R.id.textView_status_label;
      TextView statusLabelText = ViewBindings.findChildViewById(rootView, id);
      if (statusLabelText == null) {
        break missingId;
      }

      // The toolbar id is also bound in other layouts as other classes; here it must resolve to an
      // appcompat Toolbar, which MaterialToolbar also satisfies as a subclass.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting the root only here means a root of the wrong class is found only after all
      // nineteen lookups have succeeded.
      return new FragmentMesraCardBinding((ConstraintLayout) rootView, buttonHelp, guideline40,
          guideline45, bankImage, chevronRightBankImage, chevronRightVoucherImage, voucherImage,
          layoutActivateMesraCard, layoutLinkPhysicCard, maintenanceLoyaltyLayout,
          activationCardDescriptionText, activationCardTitleText, linkingCardDescriptionText,
          linkingCardTitleText, mesraCardNumberText, mesraNumberLabelText, statusBadge,
          statusLabelText, toolbar);
    }
    // Turns the id left by the failing lookup into its full resource name for the exception
    // message, for example a name ending in id/button_help.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
