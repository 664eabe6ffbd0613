/*
 * Gives typed access to the views of the rewards screen layout, whose root is a CoordinatorLayout
 * alongside an app bar, collapsing toolbar, toolbar, nested scroll view and many section layouts,
 * icons and text views. inflate creates the view tree from fragment_rewards and passes its root to
 * bind; bind can also be called directly on an already inflated root. bind searches the root's
 * descendants id by id in a fixed order and casts the root once partway through that sequence. It
 * builds the binding only if every view is found, and otherwise throws, naming the first missing
 * id. The root appears twice in the result, as the private field behind getRoot and as the public
 * coordinatorLayout field.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dorvobex.lite.R;
import com.dorvobex.lite.utils.views.NoticeComponentView;

public final class RewardsFragmentBinding implements ViewBinding {
  /**
   * Holds the same CoordinatorLayout object as coordinatorLayout; it is private and reached
   * through getRoot to satisfy ViewBinding.
   */
  @NonNull
  private final CoordinatorLayout rootLayout;

  /**
   * Field names do not follow the id names (appBar comes from appbarLayout, helpButton from
   * button_help, topDivider from view_divider_top). Renaming an id in the layout means editing the
   * matching R.id reference in bind, not the field.
   */
  @NonNull
  public final AppBarLayout appBar;

  /**
   * Typed as the app's own NoticeComponentView, so the layout must declare banner_notice with that
   * class or a subclass. Any other class fails at the assignment in bind with ClassCastException
   * rather than the missing-view error.
   */
  @NonNull
  public final NoticeComponentView bannerNotice;

  @NonNull
  public final Button helpButton;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ImageView barcodeImage;

  @NonNull
  public final ImageView bankImage;

  @NonNull
  public final ImageView bankChevron;

  @NonNull
  public final ImageView voucherChevron;

  @NonNull
  public final ImageView badgesIcon;

  @NonNull
  public final ImageView historyIcon;

  @NonNull
  public final ImageView membershipIcon;

  @NonNull
  public final ImageView mesraCardIcon;

  @NonNull
  public final ImageView mesraCardImage;

  @NonNull
  public final ImageView redeemPointsIcon;

  @NonNull
  public final ImageView voucherImage;

  @NonNull
  public final ConstraintLayout activateMesraCardLayout;

  @NonNull
  public final ConstraintLayout badgesLayout;

  @NonNull
  public final ConstraintLayout barcodeLayout;

  /**
   * Not found by id: bind assigns the root view itself here, so this field and getRoot return the
   * same object.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ConstraintLayout linkPhysicCardLayout;

  /**
   * The only LinearLayout among the section containers. The layout must declare
   * layout_maintenance_loyalty with that class or a subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout maintenanceLoyaltyLayout;

  @NonNull
  public final ConstraintLayout mesraCardLayout;

  @NonNull
  public final ConstraintLayout mesraMembershipLayout;

  @NonNull
  public final ConstraintLayout mesraPointsLayout;

  @NonNull
  public final ConstraintLayout mesraTransactionHistoryLayout;

  @NonNull
  public final ConstraintLayout redeemMesraPointsLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView activationCardDescription;

  @NonNull
  public final TextView activationCardTitle;

  @NonNull
  public final TextView badgesLabel;

  @NonNull
  public final TextView barcodeDescription;

  @NonNull
  public final TextView barcodeNumber;

  @NonNull
  public final TextView linkingCardDescription;

  @NonNull
  public final TextView linkingCardTitle;

  @NonNull
  public final TextView membershipDetails;

  @NonNull
  public final TextView mesraCardLabel;

  @NonNull
  public final TextView mesraMembershipLabel;

  /**
   * mesraPoints is the TextView from textView_mesra_points, while mesraPointsLayout is the
   * container from layout_mesra_points. The two ids are separate and both are required.
   */
  @NonNull
  public final TextView mesraPoints;

  @NonNull
  public final TextView redeemMesraPointsLabel;

  @NonNull
  public final TextView totalMesraPointsLabel;

  @NonNull
  public final TextView transactionHistoryLabel;

  /**
   * This is the androidx.appcompat Toolbar, not android.widget.Toolbar, so the view with id
   * toolbar must be the appcompat class or a subclass for bind to succeed.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed as plain View, so a view of any class with id view_divider_top satisfies the lookup.
   */
  @NonNull
  public final View topDivider;

  /**
   * Every argument is a view already confirmed non-null, and rootLayout and coordinatorLayout
   * receive the same object. Arguments follow the declaration order of the fields, so adding a
   * view means changing the fields, this signature and the call in bind together.
   */
  private RewardsFragmentBinding(@NonNull CoordinatorLayout rootLayout,
      @NonNull AppBarLayout appBar, @NonNull NoticeComponentView bannerNotice,
      @NonNull Button helpButton, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ImageView barcodeImage, @NonNull ImageView bankImage, @NonNull ImageView bankChevron,
      @NonNull ImageView voucherChevron, @NonNull ImageView badgesIcon, @NonNull ImageView historyIcon,
      @NonNull ImageView membershipIcon, @NonNull ImageView mesraCardIcon,
      @NonNull ImageView mesraCardImage, @NonNull ImageView redeemPointsIcon,
      @NonNull ImageView voucherImage, @NonNull ConstraintLayout activateMesraCardLayout,
      @NonNull ConstraintLayout badgesLayout, @NonNull ConstraintLayout barcodeLayout,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull ConstraintLayout linkPhysicCardLayout,
      @NonNull LinearLayout maintenanceLoyaltyLayout, @NonNull ConstraintLayout mesraCardLayout,
      @NonNull ConstraintLayout mesraMembershipLayout, @NonNull ConstraintLayout mesraPointsLayout,
      @NonNull ConstraintLayout mesraTransactionHistoryLayout,
      @NonNull ConstraintLayout redeemMesraPointsLayout, @NonNull NestedScrollView nestedScrollView,
      @NonNull TextView activationCardDescription, @NonNull TextView activationCardTitle,
      @NonNull TextView badgesLabel, @NonNull TextView barcodeDescription,
      @NonNull TextView barcodeNumber, @NonNull TextView linkingCardDescription,
      @NonNull TextView linkingCardTitle, @NonNull TextView membershipDetails,
      @NonNull TextView mesraCardLabel, @NonNull TextView mesraMembershipLabel,
      @NonNull TextView mesraPoints, @NonNull TextView redeemMesraPointsLabel,
      @NonNull TextView totalMesraPointsLabel, @NonNull TextView transactionHistoryLabel,
      @NonNull Toolbar toolbar, @NonNull View topDivider) {
    this.rootLayout = rootLayout;
    this.appBar = appBar;
    this.bannerNotice = bannerNotice;
    this.helpButton = helpButton;
    this.collapsingToolbar = collapsingToolbar;
    this.barcodeImage = barcodeImage;
    this.bankImage = bankImage;
    this.bankChevron = bankChevron;
    this.voucherChevron = voucherChevron;
    this.badgesIcon = badgesIcon;
    this.historyIcon = historyIcon;
    this.membershipIcon = membershipIcon;
    this.mesraCardIcon = mesraCardIcon;
    this.mesraCardImage = mesraCardImage;
    this.redeemPointsIcon = redeemPointsIcon;
    this.voucherImage = voucherImage;
    this.activateMesraCardLayout = activateMesraCardLayout;
    this.badgesLayout = badgesLayout;
    this.barcodeLayout = barcodeLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.linkPhysicCardLayout = linkPhysicCardLayout;
    this.maintenanceLoyaltyLayout = maintenanceLoyaltyLayout;
    this.mesraCardLayout = mesraCardLayout;
    this.mesraMembershipLayout = mesraMembershipLayout;
    this.mesraPointsLayout = mesraPointsLayout;
    this.mesraTransactionHistoryLayout = mesraTransactionHistoryLayout;
    this.redeemMesraPointsLayout = redeemMesraPointsLayout;
    this.nestedScrollView = nestedScrollView;
    this.activationCardDescription = activationCardDescription;
    this.activationCardTitle = activationCardTitle;
    this.badgesLabel = badgesLabel;
    this.barcodeDescription = barcodeDescription;
    this.barcodeNumber = barcodeNumber;
    this.linkingCardDescription = linkingCardDescription;
    this.linkingCardTitle = linkingCardTitle;
    this.membershipDetails = membershipDetails;
    this.mesraCardLabel = mesraCardLabel;
    this.mesraMembershipLabel = mesraMembershipLabel;
    this.mesraPoints = mesraPoints;
    this.redeemMesraPointsLabel = redeemMesraPointsLabel;
    this.totalMesraPointsLabel = totalMesraPointsLabel;
    this.transactionHistoryLabel = transactionHistoryLabel;
    this.toolbar = toolbar;
    this.topDivider = topDivider;
  }

  /**
   * Returns the root given to bind, already typed as CoordinatorLayout so callers need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates fragment_rewards with attachToRoot false and then adds the view by hand, so bind
   * always receives the layout's own root rather than parent. Passing parent still lets the
   * inflater build layout params for the new view. When attachToParent is true, parent must be
   * non-null.
   */
  @NonNull
  public static RewardsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_rewards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches the descendants of rootView, not rootView itself, and returns null
   * when none has the id. A view with the right id but an incompatible class fails with
   * ClassCastException at its assignment, not with the missing-view exception. Passing a view
   * other than a fragment_rewards root usually ends in the missing-view exception on the first id
   * not found under it.
   */
  @NonNull
  public static RewardsFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in the same order as the constructor parameters, with the root cast placed
      // where coordinatorLayout sits in that list. Example: if appbarLayout is present but
      // banner_notice is missing, id holds R.id.banner_notice at the break, the message names
      // banner_notice, and no later view is searched.
      id = R.id.appbarLayout;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.banner_notice;
      NoticeComponentView bannerNotice = ViewBindings.findChildViewById(rootView, id);
      if (bannerNotice == null) {
        break missingId;
      }

      id = R.id.button_help;
      Button helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.image_barcode;
      ImageView barcodeImage = ViewBindings.findChildViewById(rootView, id);
      if (barcodeImage == null) {
        break missingId;
      }

      id = R.id.imageView_bank;
      ImageView bankImage = ViewBindings.findChildViewById(rootView, id);
      if (bankImage == null) {
        break missingId;
      }

      id = R.id.imageView_chevron_right_bank;
      ImageView bankChevron = ViewBindings.findChildViewById(rootView, id);
      if (bankChevron == null) {
        break missingId;
      }

      id = R.id.imageView_chevron_right_voucher;
      ImageView voucherChevron = ViewBindings.findChildViewById(rootView, id);
      if (voucherChevron == null) {
        break missingId;
      }

      id = R.id.imageView_icon_badges;
      ImageView badgesIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgesIcon == null) {
        break missingId;
      }

      id = R.id.imageView_icon_history;
      ImageView historyIcon = ViewBindings.findChildViewById(rootView, id);
      if (historyIcon == null) {
        break missingId;
      }

      id = R.id.imageView_icon_membership;
      ImageView membershipIcon = ViewBindings.findChildViewById(rootView, id);
      if (membershipIcon == null) {
        break missingId;
      }

      id = R.id.imageView_icon_mesra_card;
      ImageView mesraCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (mesraCardIcon == null) {
        break missingId;
      }

      // Uses the same id name as MesraCardBinding, but the search stays under this layout's root,
      // and the first match found there is taken.
      id = R.id.imageView_mesra_card;
      ImageView mesraCardImage = ViewBindings.findChildViewById(rootView, id);
      if (mesraCardImage == null) {
        break missingId;
      }

      id = R.id.imageView_redeem_mesra_points_icon;
      ImageView redeemPointsIcon = ViewBindings.findChildViewById(rootView, id);
      if (redeemPointsIcon == null) {
        break missingId;
      }

      id = R.id.imageView_voucher;
      ImageView voucherImage = ViewBindings.findChildViewById(rootView, id);
      if (voucherImage == null) {
        break missingId;
      }

      id = R.id.layout_activate_mesra_card;
      ConstraintLayout activateMesraCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (activateMesraCardLayout == null) {
        break missingId;
      }

      id = R.id.layout_badges;
      ConstraintLayout badgesLayout = ViewBindings.findChildViewById(rootView, id);
      if (badgesLayout == null) {
        break missingId;
      }

      id = R.id.layout_barcode;
      ConstraintLayout barcodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (barcodeLayout == null) {
        break missingId;
      }

      // The root is cast here, between the lookups of layout_barcode and layout_link_physic_card,
      // matching the position of coordinatorLayout in the constructor. A root that is not a
      // CoordinatorLayout therefore passes the first eighteen lookups and then throws
      // ClassCastException before any later id is checked.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.layout_link_physic_card;
      ConstraintLayout linkPhysicCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (linkPhysicCardLayout == null) {
        break missingId;
      }

      id = R.id.layout_maintenance_loyalty;
      LinearLayout maintenanceLoyaltyLayout = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceLoyaltyLayout == null) {
        break missingId;
      }

      id = R.id.layout_mesra_card;
      ConstraintLayout mesraCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (mesraCardLayout == null) {
        break missingId;
      }

      id = R.id.layout_mesra_membership;
      ConstraintLayout mesraMembershipLayout = ViewBindings.findChildViewById(rootView, id);
      if (mesraMembershipLayout == null) {
        break missingId;
      }

      id = R.id.layout_mesra_points;
      ConstraintLayout mesraPointsLayout = ViewBindings.findChildViewById(rootView, id);
      if (mesraPointsLayout == null) {
        break missingId;
      }

      id = R.id.layout_mesra_transaction_history;
      ConstraintLayout mesraTransactionHistoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (mesraTransactionHistoryLayout == null) {
        break missingId;
      }

      id = R.id.layout_redeem_mesra_points;
      ConstraintLayout redeemMesraPointsLayout = ViewBindings.findChildViewById(rootView, id);
      if (redeemMesraPointsLayout == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.textView_activation_card_description;
      TextView activationCardDescription = ViewBindings.findChildViewById(rootView, id);
      if (activationCardDescription == null) {
        break missingId;
      }

      id = R.id.textView_activation_card_title;
      TextView activationCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (activationCardTitle == null) {
        break missingId;
      }

      id = R.id.textView_badges_label;
      TextView badgesLabel = ViewBindings.findChildViewById(rootView, id);
      if (badgesLabel == null) {
        break missingId;
      }

      id = R.id.textView_barcode_description;
      TextView barcodeDescription = ViewBindings.findChildViewById(rootView, id);
      if (barcodeDescription == null) {
        break missingId;
      }

      id = R.id.textView_barcode_number;
      TextView barcodeNumber = ViewBindings.findChildViewById(rootView, id);
      if (barcodeNumber == null) {
        break missingId;
      }

      id = R.id.textView_linking_card_description;
      TextView linkingCardDescription = ViewBindings.findChildViewById(rootView, id);
      if (linkingCardDescription == null) {
        break missingId;
      }

      id = R.id.textView_linking_card_title;
      TextView linkingCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (linkingCardTitle == null) {
        break missingId;
      }

      id = R.id.textView_membership_details;
      TextView membershipDetails = ViewBindings.findChildViewById(rootView, id);
      if (membershipDetails == null) {
        break missingId;
      }

      id = R.id.textView_mesra_card_label;
      TextView mesraCardLabel = ViewBindings.findChildViewById(rootView, id);
      if (mesraCardLabel == null) {
        break missingId;
      }

      id = R.id.textView_mesra_membership_label;
      TextView mesraMembershipLabel = ViewBindings.findChildViewById(rootView, id);
      if (mesraMembershipLabel == null) {
        break missingId;
      }

      id = R.id.textView_mesra_points;
      TextView mesraPoints = ViewBindings.findChildViewById(rootView, id);
      if (mesraPoints == null) {
        break missingId;
      }

      id = R.id.textView_redeem_mesra_points_label;
      TextView redeemMesraPointsLabel = ViewBindings.findChildViewById(rootView, id);
      if (redeemMesraPointsLabel == null) {
        break missingId;
      }

      id = R.id.textView_total_mesra_points_label;
      TextView totalMesraPointsLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalMesraPointsLabel == null) {
        break missingId;
      }

      id = R.id.textView_transaction_history_label;
      TextView transactionHistoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (transactionHistoryLabel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_divider_top;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null. The second cast of rootView cannot fail
      // here because the same cast already succeeded above, so both root slots get one object.
      return new RewardsFragmentBinding((CoordinatorLayout) rootView, appBar, bannerNotice,
          helpButton, collapsingToolbar, barcodeImage, bankImage, bankChevron, voucherChevron,
          badgesIcon, historyIcon, membershipIcon, mesraCardIcon, mesraCardImage, redeemPointsIcon,
          voucherImage, activateMesraCardLayout, badgesLayout, barcodeLayout, coordinatorLayout,
          linkPhysicCardLayout, maintenanceLoyaltyLayout, mesraCardLayout, mesraMembershipLayout,
          mesraPointsLayout, mesraTransactionHistoryLayout, redeemMesraPointsLayout,
          nestedScrollView, activationCardDescription, activationCardTitle, badgesLabel,
          barcodeDescription, barcodeNumber, linkingCardDescription, linkingCardTitle,
          membershipDetails, mesraCardLabel, mesraMembershipLabel, mesraPoints,
          redeemMesraPointsLabel, totalMesraPointsLabel, transactionHistoryLabel, toolbar,
          topDivider);
    }
    // id holds the id whose lookup just failed. For the example above, the message ends with
    // id/banner_notice, which tells a maintainer which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing inside bind means callers never receive a binding with a null field; a layout
    // missing any of these views fails at binding time rather than at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
