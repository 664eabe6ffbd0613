/*
 * Wraps the home screen's inflated view tree in typed references so callers can reach each widget
 * without repeated lookups. inflate builds the tree from R.layout.fragment_home and hands it to
 * bind, which looks up every required child by id in a fixed order and then calls the private
 * constructor with all of them. If any lookup comes back null, bind stops at that id and throws,
 * so a HomeFragmentBinding exists only when every field holds a view. The root is itself a
 * SwipeRefreshLayout and is exposed both through getRoot and through the swipeRefreshLayout field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.dorvobex.lite.R;
import com.dorvobex.lite.utils.views.NoticeComponentView;

/**
 * Immutable holder: every field is final and set once in the constructor, so a binding always
 * points at the tree it was built from. Rebinding a new tree needs a new instance from bind or
 * inflate.
 */
public final class HomeFragmentBinding implements ViewBinding {
  /**
   * Same object as swipeRefreshLayout, because bind casts the root it was given and passes it to
   * both constructor parameters.
   */
  private final SwipeRefreshLayout rootView;

  public final Button buttonAllowLocationAccess;

  public final Button buttonErrorRefresh;

  /**
   * Held as a TextView, not a Button, because bind looks it up with that type, so only TextView
   * members are available without a cast.
   */
  public final TextView buttonFuelSubsidyCta;

  public final Button buttonNoStationRefresh;

  public final Button buttonPurchase;

  public final Button buttonRefreshPaymentMethod;

  /**
   * Also held as a TextView, for the same reason as buttonFuelSubsidyCta.
   */
  public final TextView buttonShowMeHow;

  public final Button buttonTopup;

  public final CardView cardViewContent;

  public final CardView cardViewFuelSubsidy;

  public final CardView cardViewTutorial;

  public final ImageView imageLogo;

  public final ImageView imageViewChevronDown;

  public final ImageView imageViewIcFuelSubsidy;

  public final ImageView imageViewPaymentMethod;

  public final ImageView imageViewTutorial;

  public final ImageView imageViewUnreadInboxNotification;

  public final ConstraintLayout layoutContent;

  public final ConstraintLayout layoutCstore;

  public final ConstraintLayout layoutInbox;

  public final LinearLayout layoutLoadingStation;

  public final LinearLayout layoutMaintenanceStationCard;

  public final ConstraintLayout layoutPaymentHistory;

  public final LinearLayout layoutPaymentMethod;

  /**
   * A FlexboxLayout, which lets its children wrap onto more lines, unlike the LinearLayout and
   * ConstraintLayout containers around it.
   */
  public final FlexboxLayout layoutPaymentMethodBalance;

  public final ConstraintLayout layoutPaymentMethodRoot;

  public final LinearLayout layoutPromptLocationPermission;

  /**
   * Bound to the view with id layout_refer_a_friend, so searching the layout for a refer_nav id
   * will not find it.
   */
  public final ConstraintLayout referNav;

  public final ConstraintLayout layoutRewards;

  public final ConstraintLayout layoutSettings;

  public final ConstraintLayout layoutStation;

  public final LinearLayout layoutStationError;

  public final LinearLayout layoutStationNotAvailable;

  /**
   * App-specific view type, checked only for presence here; bind never calls any of its methods.
   */
  public final NoticeComponentView noticeComponentView;

  public final ScrollView scrollView;

  /**
   * Not looked up among the children; it is the root view itself, cast in bind.
   */
  public final SwipeRefreshLayout swipeRefreshLayout;

  public final TextView textQuickActions;

  /**
   * Bound to id textView_app_version.
   */
  public final TextView tvAppVersion;

  public final TextView textViewCstore;

  public final TextView textViewDistanceAway;

  public final TextView textViewInbox;

  public final TextView textViewLoadingWalletBalance;

  public final TextView textViewPaymentHistory;

  /**
   * Bound to id textView_payment_method, not to an id named after the wallet balance.
   */
  public final TextView walletBalance;

  public final TextView textViewReferAFriend;

  public final TextView tvRewards;

  public final TextView textViewSettings;

  public final TextView tvStationName;

  public final TextView textViewStationStatus;

  public final TextView textViewTitle;

  public final TextView textViewTutorial;

  public final TextView textViewWalletBalanceLabel;

  public final TextView textviewPaymentMethodError;

  /**
   * Typed as a plain View, so any widget class at view_divider_horizontal satisfies the lookup.
   */
  public final View viewDividerHorizontal;

  /**
   * Looked up by id sub_description, the second-to-last check in bind.
   */
  @NonNull
  public final TextView subDescription;

  /**
   * Looked up last in bind, so a missing inbox badge is only reported once every other view has
   * been found.
   */
  @NonNull
  public final TextView textViewInboxBadge;

  /**
   * Private, so bind is the only way to build an instance. Argument order must match the call in
   * bind exactly: several neighbouring parameters share a type, such as the long run of TextViews,
   * so a swapped pair would still compile but wire the wrong widgets.
   */
  private HomeFragmentBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull Button buttonAllowLocationAccess, @NonNull Button buttonErrorRefresh,
      @NonNull TextView buttonFuelSubsidyCta, @NonNull Button buttonNoStationRefresh,
      @NonNull Button buttonPurchase, @NonNull Button buttonRefreshPaymentMethod,
      @NonNull TextView buttonShowMeHow, @NonNull Button buttonTopup,
      @NonNull CardView cardViewContent, @NonNull CardView cardViewFuelSubsidy,
      @NonNull CardView cardViewTutorial, @NonNull ImageView imageLogo,
      @NonNull ImageView imageViewChevronDown, @NonNull ImageView imageViewIcFuelSubsidy,
      @NonNull ImageView imageViewPaymentMethod, @NonNull ImageView imageViewTutorial,
      @NonNull ImageView imageViewUnreadInboxNotification,
      @NonNull ConstraintLayout layoutContent, @NonNull ConstraintLayout layoutCstore,
      @NonNull ConstraintLayout layoutInbox, @NonNull LinearLayout layoutLoadingStation,
      @NonNull LinearLayout layoutMaintenanceStationCard,
      @NonNull ConstraintLayout layoutPaymentHistory,
      @NonNull LinearLayout layoutPaymentMethod,
      @NonNull FlexboxLayout layoutPaymentMethodBalance,
      @NonNull ConstraintLayout layoutPaymentMethodRoot,
      @NonNull LinearLayout layoutPromptLocationPermission,
      @NonNull ConstraintLayout referNav, @NonNull ConstraintLayout layoutRewards,
      @NonNull ConstraintLayout layoutSettings, @NonNull ConstraintLayout layoutStation,
      @NonNull LinearLayout layoutStationError,
      @NonNull LinearLayout layoutStationNotAvailable,
      @NonNull NoticeComponentView noticeComponentView, @NonNull ScrollView scrollView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView textQuickActions,
      @NonNull TextView tvAppVersion, @NonNull TextView textViewCstore,
      @NonNull TextView textViewDistanceAway, @NonNull TextView textViewInbox,
      @NonNull TextView textViewLoadingWalletBalance,
      @NonNull TextView textViewPaymentHistory, @NonNull TextView walletBalance,
      @NonNull TextView textViewReferAFriend, @NonNull TextView tvRewards,
      @NonNull TextView textViewSettings, @NonNull TextView tvStationName,
      @NonNull TextView textViewStationStatus, @NonNull TextView textViewTitle,
      @NonNull TextView textViewTutorial, @NonNull TextView textViewWalletBalanceLabel,
      @NonNull TextView textviewPaymentMethodError, @NonNull View viewDividerHorizontal,
      @NonNull TextView subDescription, @NonNull TextView textViewInboxBadge) {
    // Stored separately from swipeRefreshLayout even though bind passes the same object for both.
    this.rootView = rootView;
    this.buttonAllowLocationAccess = buttonAllowLocationAccess;
    this.buttonErrorRefresh = buttonErrorRefresh;
    this.buttonFuelSubsidyCta = buttonFuelSubsidyCta;
    this.buttonNoStationRefresh = buttonNoStationRefresh;
    this.buttonPurchase = buttonPurchase;
    this.buttonRefreshPaymentMethod = buttonRefreshPaymentMethod;
    this.buttonShowMeHow = buttonShowMeHow;
    this.buttonTopup = buttonTopup;
    this.cardViewContent = cardViewContent;
    this.cardViewFuelSubsidy = cardViewFuelSubsidy;
    this.cardViewTutorial = cardViewTutorial;
    this.imageLogo = imageLogo;
    this.imageViewChevronDown = imageViewChevronDown;
    this.imageViewIcFuelSubsidy = imageViewIcFuelSubsidy;
    this.imageViewPaymentMethod = imageViewPaymentMethod;
    this.imageViewTutorial = imageViewTutorial;
    this.imageViewUnreadInboxNotification = imageViewUnreadInboxNotification;
    this.layoutContent = layoutContent;
    this.layoutCstore = layoutCstore;
    this.layoutInbox = layoutInbox;
    this.layoutLoadingStation = layoutLoadingStation;
    this.layoutMaintenanceStationCard = layoutMaintenanceStationCard;
    this.layoutPaymentHistory = layoutPaymentHistory;
    this.layoutPaymentMethod = layoutPaymentMethod;
    this.layoutPaymentMethodBalance = layoutPaymentMethodBalance;
    this.layoutPaymentMethodRoot = layoutPaymentMethodRoot;
    this.layoutPromptLocationPermission = layoutPromptLocationPermission;
    this.referNav = referNav;
    this.layoutRewards = layoutRewards;
    this.layoutSettings = layoutSettings;
    this.layoutStation = layoutStation;
    this.layoutStationError = layoutStationError;
    this.layoutStationNotAvailable = layoutStationNotAvailable;
    this.noticeComponentView = noticeComponentView;
    this.scrollView = scrollView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textQuickActions = textQuickActions;
    this.tvAppVersion = tvAppVersion;
    this.textViewCstore = textViewCstore;
    this.textViewDistanceAway = textViewDistanceAway;
    this.textViewInbox = textViewInbox;
    this.textViewLoadingWalletBalance = textViewLoadingWalletBalance;
    this.textViewPaymentHistory = textViewPaymentHistory;
    this.walletBalance = walletBalance;
    this.textViewReferAFriend = textViewReferAFriend;
    this.tvRewards = tvRewards;
    this.textViewSettings = textViewSettings;
    this.tvStationName = tvStationName;
    this.textViewStationStatus = textViewStationStatus;
    this.textViewTitle = textViewTitle;
    this.textViewTutorial = textViewTutorial;
    this.textViewWalletBalanceLabel = textViewWalletBalanceLabel;
    this.textviewPaymentMethodError = textviewPaymentMethodError;
    this.viewDividerHorizontal = viewDividerHorizontal;
    // The last two fields come after viewDividerHorizontal in both the parameter list and the call
    // in bind, so new fields must be added in the same position in all three places.
    this.subDescription = subDescription;
    this.textViewInboxBadge = textViewInboxBadge;
  }

  /**
   * Narrows the View return type that ViewBinding declares to SwipeRefreshLayout, so callers can
   * use refresh APIs on the root without a cast.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies the layout params the root should use inside that parent, while
    // false keeps the inflater from attaching it, so attaching stays under the explicit check
    // below.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // Attaching happens before bind, but bind searches only below root, so the result does not
    // depend on whether the root is in parent yet.
    if (attachToParent) {
      parent.addView(root);
    }
    // Reuses the same lookup and validation path as callers who already hold an inflated tree.
    return bind(root);
  }

  /**
   * Validates that rootView has every required child and returns a binding over them; throws
   * NullPointerException naming the first absent id, or ClassCastException if the root itself is
   * not a SwipeRefreshLayout.
   */
  @NonNull
  public static HomeFragmentBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after the labeled block is left early, it still
    // holds the failing id, which the error message uses.
    int id;
    // The labeled block is left either by return, on full success, or by break, on the first null
    // lookup, so control reaches the throw only when a view is absent.
    missingId: {
      id = R.id.button_allow_location_access;
      // ViewBindings.findChildViewById searches rootView's descendants and returns null when none
      // has the id; the result is cast to the declared local type.
      Button buttonAllowLocationAccess = ViewBindings.findChildViewById(rootView, id);
      // Every lookup follows this pattern, so the order of checks fixes which id is reported when
      // several are absent. For example, if both button_purchase and button_topup are missing,
      // button_purchase is reported because it is checked first.
      if (buttonAllowLocationAccess == null) {
        break missingId;
      }

      id = R.id.button_error_refresh;
      Button buttonErrorRefresh = ViewBindings.findChildViewById(rootView, id);
      if (buttonErrorRefresh == null) {
        break missingId;
      }

      id = R.id.button_fuel_subsidy_cta;
      TextView buttonFuelSubsidyCta = ViewBindings.findChildViewById(rootView, id);
      if (buttonFuelSubsidyCta == null) {
        break missingId;
      }

      id = R.id.button_no_station_refresh;
      Button buttonNoStationRefresh = ViewBindings.findChildViewById(rootView, id);
      if (buttonNoStationRefresh == null) {
        break missingId;
      }

      id = R.id.button_purchase;
      Button buttonPurchase = ViewBindings.findChildViewById(rootView, id);
      if (buttonPurchase == null) {
        break missingId;
      }

      id = R.id.button_refresh_payment_method;
      Button buttonRefreshPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (buttonRefreshPaymentMethod == null) {
        break missingId;
      }

      id = R.id.button_show_me_how;
      TextView buttonShowMeHow = ViewBindings.findChildViewById(rootView, id);
      if (buttonShowMeHow == null) {
        break missingId;
      }

      id = R.id.button_topup;
      Button buttonTopup = ViewBindings.findChildViewById(rootView, id);
      if (buttonTopup == null) {
        break missingId;
      }

      // Ids here mix camelCase and snake_case, as in cardView_content, and must match the layout
      // exactly, case included.
      id = R.id.cardView_content;
      CardView cardViewContent = ViewBindings.findChildViewById(rootView, id);
      if (cardViewContent == null) {
        break missingId;
      }

      id = R.id.cardView_fuel_subsidy;
      CardView cardViewFuelSubsidy = ViewBindings.findChildViewById(rootView, id);
      if (cardViewFuelSubsidy == null) {
        break missingId;
      }

      id = R.id.cardView_tutorial;
      CardView cardViewTutorial = ViewBindings.findChildViewById(rootView, id);
      if (cardViewTutorial == null) {
        break missingId;
      }

      id = R.id.image_logo;
      ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.imageView_chevron_down;
      ImageView imageViewChevronDown = ViewBindings.findChildViewById(rootView, id);
      if (imageViewChevronDown == null) {
        break missingId;
      }

      id = R.id.imageView_ic_fuel_subsidy;
      ImageView imageViewIcFuelSubsidy = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcFuelSubsidy == null) {
        break missingId;
      }

      id = R.id.imageView_payment_method;
      ImageView imageViewPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPaymentMethod == null) {
        break missingId;
      }

      id = R.id.imageView_tutorial;
      ImageView imageViewTutorial = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTutorial == null) {
        break missingId;
      }

      id = R.id.imageView_unread_inbox_notification;
      ImageView imageViewUnreadInboxNotification = ViewBindings.findChildViewById(rootView, id);
      if (imageViewUnreadInboxNotification == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_cstore;
      ConstraintLayout layoutCstore = ViewBindings.findChildViewById(rootView, id);
      if (layoutCstore == null) {
        break missingId;
      }

      id = R.id.layout_inbox;
      ConstraintLayout layoutInbox = ViewBindings.findChildViewById(rootView, id);
      if (layoutInbox == null) {
        break missingId;
      }

      id = R.id.layout_loading_station;
      LinearLayout layoutLoadingStation = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadingStation == null) {
        break missingId;
      }

      id = R.id.layout_maintenance_station_card;
      LinearLayout layoutMaintenanceStationCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutMaintenanceStationCard == null) {
        break missingId;
      }

      id = R.id.layout_payment_history;
      ConstraintLayout layoutPaymentHistory = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaymentHistory == null) {
        break missingId;
      }

      id = R.id.layout_payment_method;
      LinearLayout layoutPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaymentMethod == null) {
        break missingId;
      }

      id = R.id.layout_payment_method_balance;
      FlexboxLayout layoutPaymentMethodBalance = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaymentMethodBalance == null) {
        break missingId;
      }

      id = R.id.layout_payment_method_root;
      ConstraintLayout layoutPaymentMethodRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaymentMethodRoot == null) {
        break missingId;
      }

      id = R.id.layout_prompt_location_permission;
      LinearLayout layoutPromptLocationPermission = ViewBindings.findChildViewById(rootView, id);
      if (layoutPromptLocationPermission == null) {
        break missingId;
      }

      // The field-name mismatch starts here: id layout_refer_a_friend fills the local and field
      // named referNav.
      id = R.id.layout_refer_a_friend;
      ConstraintLayout referNav = ViewBindings.findChildViewById(rootView, id);
      if (referNav == null) {
        break missingId;
      }

      id = R.id.layout_rewards;
      ConstraintLayout layoutRewards = ViewBindings.findChildViewById(rootView, id);
      if (layoutRewards == null) {
        break missingId;
      }

      id = R.id.layout_settings;
      ConstraintLayout layoutSettings = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettings == null) {
        break missingId;
      }

      id = R.id.layout_station;
      ConstraintLayout layoutStation = ViewBindings.findChildViewById(rootView, id);
      if (layoutStation == null) {
        break missingId;
      }

      id = R.id.layout_station_error;
      LinearLayout layoutStationError = ViewBindings.findChildViewById(rootView, id);
      if (layoutStationError == null) {
        break missingId;
      }

      id = R.id.layout_station_not_available;
      LinearLayout layoutStationNotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (layoutStationNotAvailable == null) {
        break missingId;
      }

      // Found by the id noticeComponentView, which has the same spelling as the field.
      id = R.id.noticeComponentView;
      NoticeComponentView noticeComponentView = ViewBindings.findChildViewById(rootView, id);
      if (noticeComponentView == null) {
        break missingId;
      }

      // Holds the ScrollView inside the root; swipe-to-refresh wraps this content.
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // No id lookup and no null check here: the root is cast directly. If the root is another
      // type, a ClassCastException is raised at this point, after all the lookups above have
      // already succeeded.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.text_quick_actions;
      TextView textQuickActions = ViewBindings.findChildViewById(rootView, id);
      if (textQuickActions == null) {
        break missingId;
      }

      // The id textView_app_version becomes the field tvAppVersion.
      id = R.id.textView_app_version;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.textView_cstore;
      TextView textViewCstore = ViewBindings.findChildViewById(rootView, id);
      if (textViewCstore == null) {
        break missingId;
      }

      id = R.id.textView_distance_away;
      TextView textViewDistanceAway = ViewBindings.findChildViewById(rootView, id);
      if (textViewDistanceAway == null) {
        break missingId;
      }

      id = R.id.textView_inbox;
      TextView textViewInbox = ViewBindings.findChildViewById(rootView, id);
      if (textViewInbox == null) {
        break missingId;
      }

      id = R.id.textView_loading_wallet_balance;
      TextView textViewLoadingWalletBalance = ViewBindings.findChildViewById(rootView, id);
      if (textViewLoadingWalletBalance == null) {
        break missingId;
      }

      id = R.id.textView_payment_history;
      TextView textViewPaymentHistory = ViewBindings.findChildViewById(rootView, id);
      if (textViewPaymentHistory == null) {
        break missingId;
      }

      // The id textView_payment_method fills the walletBalance field, unlike the nearby
      // textView_wallet_balance_label.
      id = R.id.textView_payment_method;
      TextView walletBalance = ViewBindings.findChildViewById(rootView, id);
      if (walletBalance == null) {
        break missingId;
      }

      id = R.id.textView_refer_a_friend;
      TextView textViewReferAFriend = ViewBindings.findChildViewById(rootView, id);
      if (textViewReferAFriend == null) {
        break missingId;
      }

      // The id textView_rewards becomes the field tvRewards.
      id = R.id.textView_rewards;
      TextView tvRewards = ViewBindings.findChildViewById(rootView, id);
      if (tvRewards == null) {
        break missingId;
      }

      id = R.id.textView_settings;
      TextView textViewSettings = ViewBindings.findChildViewById(rootView, id);
      if (textViewSettings == null) {
        break missingId;
      }

      // The id textView_station_name becomes the field tvStationName.
      id = R.id.textView_station_name;
      TextView tvStationName = ViewBindings.findChildViewById(rootView, id);
      if (tvStationName == null) {
        break missingId;
      }

      id = R.id.textView_station_status;
      TextView textViewStationStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewStationStatus == null) {
        break missingId;
      }

      id = R.id.textView_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textView_tutorial;
      TextView textViewTutorial = ViewBindings.findChildViewById(rootView, id);
      if (textViewTutorial == null) {
        break missingId;
      }

      id = R.id.textView_wallet_balance_label;
      TextView textViewWalletBalanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewWalletBalanceLabel == null) {
        break missingId;
      }

      // This id uses a lowercase textview prefix, unlike the textView_ ids around it.
      id = R.id.textview_payment_method_error;
      TextView textviewPaymentMethodError = ViewBindings.findChildViewById(rootView, id);
      if (textviewPaymentMethodError == null) {
        break missingId;
      }

      // The lookup is typed as View, so this check is only about presence, not widget class.
      id = R.id.view_divider_horizontal;
      View viewDividerHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerHorizontal == null) {
        break missingId;
      }

      id = R.id.sub_description;
      TextView subDescription = ViewBindings.findChildViewById(rootView, id);
      if (subDescription == null) {
        break missingId;
      }

      // Final required lookup; passing it means every local below is non-null.
      id = R.id.textView_inbox_badge;
      TextView textViewInboxBadge = ViewBindings.findChildViewById(rootView, id);
      if (textViewInboxBadge == null) {
        break missingId;
      }

      // Reached only after every check has passed, so each @NonNull constructor parameter really
      // is non-null. The root is cast again for the rootView parameter, and swipeRefreshLayout
      // refers to that same object.
      return new HomeFragmentBinding((SwipeRefreshLayout) rootView, buttonAllowLocationAccess,
          buttonErrorRefresh, buttonFuelSubsidyCta, buttonNoStationRefresh, buttonPurchase,
          buttonRefreshPaymentMethod, buttonShowMeHow, buttonTopup, cardViewContent,
          cardViewFuelSubsidy, cardViewTutorial, imageLogo, imageViewChevronDown,
          imageViewIcFuelSubsidy, imageViewPaymentMethod, imageViewTutorial,
          imageViewUnreadInboxNotification, layoutContent, layoutCstore, layoutInbox,
          layoutLoadingStation, layoutMaintenanceStationCard, layoutPaymentHistory,
          layoutPaymentMethod, layoutPaymentMethodBalance, layoutPaymentMethodRoot,
          layoutPromptLocationPermission, referNav, layoutRewards, layoutSettings,
          layoutStation, layoutStationError, layoutStationNotAvailable, noticeComponentView,
          scrollView, swipeRefreshLayout, textQuickActions, tvAppVersion, textViewCstore,
          textViewDistanceAway, textViewInbox, textViewLoadingWalletBalance,
          textViewPaymentHistory, walletBalance, textViewReferAFriend, tvRewards,
          textViewSettings, tvStationName, textViewStationStatus, textViewTitle,
          textViewTutorial, textViewWalletBalanceLabel, textviewPaymentMethodError,
          viewDividerHorizontal, subDescription, textViewInboxBadge);
    }
    // getResourceName turns the numeric id into a package:type/entry string. For example, a
    // missing layout_inbox gives an entry part of layout_inbox, which makes the message readable,
    // and an id unknown to these resources raises Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though nothing was dereferenced; callers catching it
    // get the descriptive message built above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
