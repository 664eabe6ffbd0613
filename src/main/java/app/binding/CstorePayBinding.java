/*
 * Holds final references to 36 child views of the fragment_cstore_pay layout, all under one
 * LinearLayout root, so screen code can reach them without repeated lookups. There are two ways to
 * get an instance: inflate builds the layout, or bind wraps a tree the caller already holds. Both
 * end in bind, which looks up every id in a fixed order and passes the results to the private
 * constructor. The instance keeps no state beyond those references and the root returned by
 * getRoot. If any id is absent, bind throws instead of returning a partly filled object.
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
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.dorvobex.lite.R;
import com.dorvobex.lite.utils.views.NoticeComponentView;

/**
 * Implementing ViewBinding lets code that accepts any binding call getRoot on this one. Instances
 * come only from bind, since the constructor is private.
 */
public final class CstorePayBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot with the narrower LinearLayout type. bind casts the
   * supplied root to LinearLayout, so a root of another class throws ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonChatWithUsNow;

  @NonNull
  public final Button buttonHelp;

  @NonNull
  public final Button buttonRefreshPaymentMethod;

  @NonNull
  public final Button buttonTopup;

  @NonNull
  public final CardView cardViewPayInstructions;

  /**
   * A ConstraintLayout Group draws nothing itself, but setting its visibility changes every view
   * it references. Callers can therefore show or hide that set of views with one call.
   */
  @NonNull
  public final Group groupErrorOtac;

  @NonNull
  public final ImageView imageBarcode;

  /**
   * Typed as a TextView even though its name starts with image, so callers get only TextView
   * methods on it.
   */
  @NonNull
  public final TextView imageBarcodeLoading;

  @NonNull
  public final ImageView imageViewChevronDown;

  /**
   * Bound from the id imageView_payment_method. Field names here do not always match their ids, so
   * trace a view to the layout by its id, not by the field name.
   */
  @NonNull
  public final ImageView imagePaymentMethod;

  @NonNull
  public final LinearLayout layoutBarcodeCover;

  @NonNull
  public final LinearLayout layoutCodeLoading;

  /**
   * Bound from the id layout_notice_component and typed as the app's NoticeComponentView. The view
   * with that id must be of that class or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final NoticeComponentView noticeComponent;

  @NonNull
  public final LinearLayout layoutPaymentMethod;

  /**
   * Typed as the flexbox library's FlexboxLayout, so the view with id
   * layout_payment_method_balance must be that class.
   */
  @NonNull
  public final FlexboxLayout layoutPaymentMethodBalance;

  @NonNull
  public final ConstraintLayout layoutPaymentMethodRoot;

  @NonNull
  public final LinearLayout layoutRestriction;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textCode;

  @NonNull
  public final TextView textCodeLoading;

  @NonNull
  public final TextView textHowItWorks;

  @NonNull
  public final TextView textInstructionOne;

  @NonNull
  public final TextView textInstructionThree;

  @NonNull
  public final TextView textInstructionTwo;

  @NonNull
  public final TextView textNumberingOne;

  @NonNull
  public final TextView textNumberingThree;

  @NonNull
  public final TextView textNumberingTwo;

  @NonNull
  public final TextView textRefreshCode;

  @NonNull
  public final TextView textSetelCodeUnavailable;

  @NonNull
  public final TextView textViewLoadingWalletBalance;

  @NonNull
  public final TextView textViewPaymentMethod;

  @NonNull
  public final TextView textViewWalletBalanceLabel;

  @NonNull
  public final TextView textviewPaymentMethodError;

  @NonNull
  public final TextView textviewRestriction;

  /**
   * This is the appcompat Toolbar, while KycSubmissionStatusBinding binds a MaterialToolbar under
   * the same id name; code shared between screens cannot assume one type.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View viewDividerHorizontal;

  /**
   * Only stores the references and does no checks of its own. The not-null promise on each field
   * rests on bind having found every view before calling it.
   */
  private CstorePayBinding(@NonNull LinearLayout rootView, @NonNull Button buttonChatWithUsNow,
      @NonNull Button buttonHelp, @NonNull Button buttonRefreshPaymentMethod,
      @NonNull Button buttonTopup, @NonNull CardView cardViewPayInstructions,
      @NonNull Group groupErrorOtac, @NonNull ImageView imageBarcode,
      @NonNull TextView imageBarcodeLoading, @NonNull ImageView imageViewChevronDown,
      @NonNull ImageView imagePaymentMethod, @NonNull LinearLayout layoutBarcodeCover,
      @NonNull LinearLayout layoutCodeLoading, @NonNull NoticeComponentView noticeComponent,
      @NonNull LinearLayout layoutPaymentMethod,
      @NonNull FlexboxLayout layoutPaymentMethodBalance,
      @NonNull ConstraintLayout layoutPaymentMethodRoot, @NonNull LinearLayout layoutRestriction,
      @NonNull ScrollView scrollView, @NonNull TextView textCode,
      @NonNull TextView textCodeLoading, @NonNull TextView textHowItWorks,
      @NonNull TextView textInstructionOne, @NonNull TextView textInstructionThree,
      @NonNull TextView textInstructionTwo, @NonNull TextView textNumberingOne,
      @NonNull TextView textNumberingThree, @NonNull TextView textNumberingTwo,
      @NonNull TextView textRefreshCode, @NonNull TextView textSetelCodeUnavailable,
      @NonNull TextView textViewLoadingWalletBalance, @NonNull TextView textViewPaymentMethod,
      @NonNull TextView textViewWalletBalanceLabel, @NonNull TextView textviewPaymentMethodError,
      @NonNull TextView textviewRestriction, @NonNull Toolbar toolbar,
      @NonNull View viewDividerHorizontal) {
    this.rootView = rootView;
    this.buttonChatWithUsNow = buttonChatWithUsNow;
    this.buttonHelp = buttonHelp;
    this.buttonRefreshPaymentMethod = buttonRefreshPaymentMethod;
    this.buttonTopup = buttonTopup;
    this.cardViewPayInstructions = cardViewPayInstructions;
    this.groupErrorOtac = groupErrorOtac;
    this.imageBarcode = imageBarcode;
    this.imageBarcodeLoading = imageBarcodeLoading;
    this.imageViewChevronDown = imageViewChevronDown;
    this.imagePaymentMethod = imagePaymentMethod;
    this.layoutBarcodeCover = layoutBarcodeCover;
    this.layoutCodeLoading = layoutCodeLoading;
    this.noticeComponent = noticeComponent;
    this.layoutPaymentMethod = layoutPaymentMethod;
    this.layoutPaymentMethodBalance = layoutPaymentMethodBalance;
    this.layoutPaymentMethodRoot = layoutPaymentMethodRoot;
    this.layoutRestriction = layoutRestriction;
    this.scrollView = scrollView;
    this.textCode = textCode;
    this.textCodeLoading = textCodeLoading;
    this.textHowItWorks = textHowItWorks;
    this.textInstructionOne = textInstructionOne;
    this.textInstructionThree = textInstructionThree;
    this.textInstructionTwo = textInstructionTwo;
    this.textNumberingOne = textNumberingOne;
    this.textNumberingThree = textNumberingThree;
    this.textNumberingTwo = textNumberingTwo;
    this.textRefreshCode = textRefreshCode;
    this.textSetelCodeUnavailable = textSetelCodeUnavailable;
    this.textViewLoadingWalletBalance = textViewLoadingWalletBalance;
    this.textViewPaymentMethod = textViewPaymentMethod;
    this.textViewWalletBalanceLabel = textViewWalletBalanceLabel;
    this.textviewPaymentMethodError = textviewPaymentMethodError;
    this.textviewRestriction = textviewRestriction;
    this.toolbar = toolbar;
    this.viewDividerHorizontal = viewDividerHorizontal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object bind received, so attaching or removing it moves the whole bound
    // tree.
    return rootView;
  }

  /**
   * Inflates fragment_cstore_pay and binds it. parent may be null only when attachToParent is
   * false, because when it is true, addView is called on parent directly.
   */
  @NonNull
  public static CstorePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the new root gets layout params from it, but always inflates with attach
    // set to false. With attach true, LayoutInflater would return parent instead of the new view,
    // and bind would then search and cast the wrong tree.
    View root = inflater.inflate(R.layout.fragment_cstore_pay, parent, false);
    if (attachToParent) {
      // The root is added to parent before bind runs, so if a view is missing, the root stays
      // attached to parent even though bind throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child id in turn. The first lookup that returns null leaves the labeled
   * block and the method throws, so a normal return means all 36 references are non-null. The
   * method works on any tree that holds these ids with matching view classes, not only one built
   * by inflate.
   */
  @NonNull
  public static CstorePayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The label missingId and the String missingId further down live in separate Java namespaces,
    // so they do not clash.
    missingId: {
      // id is overwritten before each lookup so that, after a break, it still holds the id that
      // failed. For example, if button_help is the first one absent, id equals R.id.button_help
      // when the block is left, and no later ids are tried.
      id = R.id.button_chat_with_us_now;
      // findChildViewById is generic, so this assignment casts the found view. A view that has
      // this id but a different class throws ClassCastException instead of being reported as
      // missing.
      Button buttonChatWithUsNow = ViewBindings.findChildViewById(rootView, id);
      if (buttonChatWithUsNow == null) {
        break missingId;
      }

      id = R.id.button_help;
      Button buttonHelp = ViewBindings.findChildViewById(rootView, id);
      if (buttonHelp == null) {
        break missingId;
      }

      id = R.id.button_refresh_payment_method;
      Button buttonRefreshPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (buttonRefreshPaymentMethod == null) {
        break missingId;
      }

      id = R.id.button_topup;
      Button buttonTopup = ViewBindings.findChildViewById(rootView, id);
      if (buttonTopup == null) {
        break missingId;
      }

      id = R.id.cardView_pay_instructions;
      CardView cardViewPayInstructions = ViewBindings.findChildViewById(rootView, id);
      if (cardViewPayInstructions == null) {
        break missingId;
      }

      id = R.id.group_error_otac;
      // A Group is itself a View in the layout, so it is found and checked the same way as the
      // visible views.
      Group groupErrorOtac = ViewBindings.findChildViewById(rootView, id);
      if (groupErrorOtac == null) {
        break missingId;
      }

      id = R.id.image_barcode;
      ImageView imageBarcode = ViewBindings.findChildViewById(rootView, id);
      if (imageBarcode == null) {
        break missingId;
      }

      id = R.id.image_barcode_loading;
      TextView imageBarcodeLoading = ViewBindings.findChildViewById(rootView, id);
      if (imageBarcodeLoading == null) {
        break missingId;
      }

      id = R.id.imageView_chevron_down;
      ImageView imageViewChevronDown = ViewBindings.findChildViewById(rootView, id);
      if (imageViewChevronDown == null) {
        break missingId;
      }

      id = R.id.imageView_payment_method;
      ImageView imagePaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (imagePaymentMethod == null) {
        break missingId;
      }

      id = R.id.layout_barcode_cover;
      LinearLayout layoutBarcodeCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutBarcodeCover == null) {
        break missingId;
      }

      id = R.id.layout_code_loading;
      LinearLayout layoutCodeLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutCodeLoading == null) {
        break missingId;
      }

      id = R.id.layout_notice_component;
      NoticeComponentView noticeComponent = ViewBindings.findChildViewById(rootView, id);
      if (noticeComponent == null) {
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

      id = R.id.layout_restriction;
      LinearLayout layoutRestriction = ViewBindings.findChildViewById(rootView, id);
      if (layoutRestriction == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text_code;
      TextView textCode = ViewBindings.findChildViewById(rootView, id);
      if (textCode == null) {
        break missingId;
      }

      id = R.id.text_code_loading;
      TextView textCodeLoading = ViewBindings.findChildViewById(rootView, id);
      if (textCodeLoading == null) {
        break missingId;
      }

      id = R.id.text_how_it_works;
      TextView textHowItWorks = ViewBindings.findChildViewById(rootView, id);
      if (textHowItWorks == null) {
        break missingId;
      }

      id = R.id.text_instruction_one;
      TextView textInstructionOne = ViewBindings.findChildViewById(rootView, id);
      if (textInstructionOne == null) {
        break missingId;
      }

      id = R.id.text_instruction_three;
      TextView textInstructionThree = ViewBindings.findChildViewById(rootView, id);
      if (textInstructionThree == null) {
        break missingId;
      }

      id = R.id.text_instruction_two;
      TextView textInstructionTwo = ViewBindings.findChildViewById(rootView, id);
      if (textInstructionTwo == null) {
        break missingId;
      }

      id = R.id.text_numbering_one;
      TextView textNumberingOne = ViewBindings.findChildViewById(rootView, id);
      if (textNumberingOne == null) {
        break missingId;
      }

      id = R.id.text_numbering_three;
      TextView textNumberingThree = ViewBindings.findChildViewById(rootView, id);
      if (textNumberingThree == null) {
        break missingId;
      }

      id = R.id.text_numbering_two;
      TextView textNumberingTwo = ViewBindings.findChildViewById(rootView, id);
      if (textNumberingTwo == null) {
        break missingId;
      }

      id = R.id.text_refresh_code;
      TextView textRefreshCode = ViewBindings.findChildViewById(rootView, id);
      if (textRefreshCode == null) {
        break missingId;
      }

      id = R.id.text_setel_code_unavailable;
      TextView textSetelCodeUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (textSetelCodeUnavailable == null) {
        break missingId;
      }

      id = R.id.textView_loading_wallet_balance;
      TextView textViewLoadingWalletBalance = ViewBindings.findChildViewById(rootView, id);
      if (textViewLoadingWalletBalance == null) {
        break missingId;
      }

      id = R.id.textView_payment_method;
      TextView textViewPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (textViewPaymentMethod == null) {
        break missingId;
      }

      id = R.id.textView_wallet_balance_label;
      TextView textViewWalletBalanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewWalletBalanceLabel == null) {
        break missingId;
      }

      id = R.id.textview_payment_method_error;
      TextView textviewPaymentMethodError = ViewBindings.findChildViewById(rootView, id);
      if (textviewPaymentMethodError == null) {
        break missingId;
      }

      id = R.id.textview_restriction;
      TextView textviewRestriction = ViewBindings.findChildViewById(rootView, id);
      if (textviewRestriction == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_divider_horizontal;
      View viewDividerHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerHorizontal == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after every lookup has succeeded, so a missing view is
      // reported before a wrong root type would be.
      return new CstorePayBinding((LinearLayout) rootView, buttonChatWithUsNow, buttonHelp,
          buttonRefreshPaymentMethod, buttonTopup, cardViewPayInstructions, groupErrorOtac, imageBarcode,
          imageBarcodeLoading, imageViewChevronDown, imagePaymentMethod, layoutBarcodeCover,
          layoutCodeLoading, noticeComponent, layoutPaymentMethod, layoutPaymentMethodBalance,
          layoutPaymentMethodRoot, layoutRestriction, scrollView, textCode, textCodeLoading,
          textHowItWorks, textInstructionOne, textInstructionThree, textInstructionTwo,
          textNumberingOne, textNumberingThree, textNumberingTwo, textRefreshCode,
          textSetelCodeUnavailable, textViewLoadingWalletBalance, textViewPaymentMethod,
          textViewWalletBalanceLabel, textviewPaymentMethodError, textviewRestriction, toolbar,
          viewDividerHorizontal);
    }
    // getResourceName turns the numeric id into a package:type/entry name for the message. It
    // throws Resources.NotFoundException if the root's resources cannot resolve the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a caller catching other exception types will not stop it.
    // The message names the first absent view in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
