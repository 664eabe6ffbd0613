/*
 * Gives typed access to the nineteen views that bind looks up in the fragment_redeem_mesra layout,
 * among them two notice banners, three buttons, a seek bar with its range and value labels, and an
 * included processing layout. inflate creates the tree, and bind looks each view up by ID in a
 * fixed order, stopping at the first one that is missing. The included layout is not stored as a
 * view but bound through ProcessingBinding, so its own children are checked as part of the same
 * bind call. Every public field is final and set once by the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvobex.lite.R;
import com.dorvobex.lite.utils.views.NoticeComponentView;

public final class FragmentRedeemMesraBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Both banners are NoticeComponentView instances; a view with this ID of any other type fails
   * the assignment in bind.
   */
  @NonNull
  public final NoticeComponentView bannerNotice;

  @NonNull
  public final NoticeComponentView bannerRedemptionLimit;

  @NonNull
  public final Button buttonEnterAmount;

  @NonNull
  public final Button buttonHelp;

  @NonNull
  public final Button buttonRedeem;

  @NonNull
  public final ConstraintLayout layoutAdjustAmount;

  @NonNull
  public final LinearLayout layoutAmountCircle;

  /**
   * Holds the binding of the included layout rather than the View found under layout_progress, so
   * callers reach its children through this object's fields.
   */
  @NonNull
  public final ProcessingBinding layoutProgress;

  @NonNull
  public final LinearLayout layoutSeekbarValueLabel;

  /**
   * The seek bar, its value label views and the min and max range texts are only referenced here;
   * this class sets no values or listeners on them.
   */
  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView textViewConvertedAmount;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewMaxRange;

  @NonNull
  public final TextView textViewMesraPointsConversion;

  @NonNull
  public final TextView textViewMinRange;

  @NonNull
  public final TextView textViewSeekbarPoints;

  @NonNull
  public final TextView textViewSeekbarPointsLabel;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so no field is
   * ever null once a binding exists.
   */
  private FragmentRedeemMesraBinding(@NonNull FrameLayout rootView,
      @NonNull NoticeComponentView bannerNotice,
      @NonNull NoticeComponentView bannerRedemptionLimit, @NonNull Button buttonEnterAmount,
      @NonNull Button buttonHelp, @NonNull Button buttonRedeem,
      @NonNull ConstraintLayout layoutAdjustAmount, @NonNull LinearLayout layoutAmountCircle,
      @NonNull ProcessingBinding layoutProgress, @NonNull LinearLayout layoutSeekbarValueLabel,
      @NonNull SeekBar seekBar, @NonNull TextView textViewConvertedAmount,
      @NonNull TextView textViewDescription, @NonNull TextView textViewMaxRange,
      @NonNull TextView textViewMesraPointsConversion, @NonNull TextView textViewMinRange,
      @NonNull TextView textViewSeekbarPoints, @NonNull TextView textViewSeekbarPointsLabel,
      @NonNull TextView textViewTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bannerNotice = bannerNotice;
    this.bannerRedemptionLimit = bannerRedemptionLimit;
    this.buttonEnterAmount = buttonEnterAmount;
    this.buttonHelp = buttonHelp;
    this.buttonRedeem = buttonRedeem;
    this.layoutAdjustAmount = layoutAdjustAmount;
    this.layoutAmountCircle = layoutAmountCircle;
    this.layoutProgress = layoutProgress;
    this.layoutSeekbarValueLabel = layoutSeekbarValueLabel;
    this.seekBar = seekBar;
    this.textViewConvertedAmount = textViewConvertedAmount;
    this.textViewDescription = textViewDescription;
    this.textViewMaxRange = textViewMaxRange;
    this.textViewMesraPointsConversion = textViewMesraPointsConversion;
    this.textViewMinRange = textViewMinRange;
    this.textViewSeekbarPoints = textViewSeekbarPoints;
    this.textViewSeekbarPointsLabel = textViewSeekbarPointsLabel;
    this.textViewTitle = textViewTitle;
    this.toolbar = toolbar;
  }

  /**
   * Returns the outer FrameLayout that bind cast, not the included layout's root.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRedeemMesraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; attaching, when asked, is done by
    // addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_redeem_mesra, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRedeemMesraBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id on the failed ID. For example, if
    // textView_title is absent, seventeen lookups have succeeded, id is R.id.textView_title, and
    // toolbar is never checked.
    missingId: {
      id = R.id.banner_notice;
      NoticeComponentView bannerNotice = ViewBindings.findChildViewById(rootView, id);
      if (bannerNotice == null) {
        break missingId;
      }

      // Lookups are sequential, so when both banners are missing the message names banner_notice
      // only.
      id = R.id.banner_redemption_limit;
      NoticeComponentView bannerRedemptionLimit = ViewBindings.findChildViewById(rootView, id);
      if (bannerRedemptionLimit == null) {
        break missingId;
      }

      id = R.id.button_enter_amount;
      Button buttonEnterAmount = ViewBindings.findChildViewById(rootView, id);
      if (buttonEnterAmount == null) {
        break missingId;
      }

      id = R.id.button_help;
      Button buttonHelp = ViewBindings.findChildViewById(rootView, id);
      if (buttonHelp == null) {
        break missingId;
      }

      id = R.id.button_redeem;
      Button buttonRedeem = ViewBindings.findChildViewById(rootView, id);
      if (buttonRedeem == null) {
        break missingId;
      }

      id = R.id.layout_adjust_amount;
      ConstraintLayout layoutAdjustAmount = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdjustAmount == null) {
        break missingId;
      }

      id = R.id.layout_amount_circle;
      LinearLayout layoutAmountCircle = ViewBindings.findChildViewById(rootView, id);
      if (layoutAmountCircle == null) {
        break missingId;
      }

      id = R.id.layout_progress;
      // Only the outer view of the include is found here; a null result breaks out with id still
      // set to R.id.layout_progress, before ProcessingBinding is involved.
      View layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }
      // Binding the included layout here means a view missing inside it fails from
      // ProcessingBinding.bind before the remaining lookups run.
      ProcessingBinding binding_layoutProgress = ProcessingBinding.bind(layoutProgress);

      id = R.id.layout_seekbar_value_label;
      LinearLayout layoutSeekbarValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeekbarValueLabel == null) {
        break missingId;
      }

      // The view with ID seekBar must be a SeekBar; a different view type there throws
      // ClassCastException rather than taking the missing-view path.
      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // The text views are plain TextView lookups, so a TextView subclass with the ID also
      // satisfies the assignment.
      id = R.id.textView_converted_amount;
      TextView textViewConvertedAmount = ViewBindings.findChildViewById(rootView, id);
      if (textViewConvertedAmount == null) {
        break missingId;
      }

      id = R.id.textView_description;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textView_max_range;
      TextView textViewMaxRange = ViewBindings.findChildViewById(rootView, id);
      if (textViewMaxRange == null) {
        break missingId;
      }

      id = R.id.textView_mesra_points_conversion;
      TextView textViewMesraPointsConversion = ViewBindings.findChildViewById(rootView, id);
      if (textViewMesraPointsConversion == null) {
        break missingId;
      }

      id = R.id.textView_min_range;
      TextView textViewMinRange = ViewBindings.findChildViewById(rootView, id);
      if (textViewMinRange == null) {
        break missingId;
      }

      id = R.id.textView_seekbar_points;
      TextView textViewSeekbarPoints = ViewBindings.findChildViewById(rootView, id);
      if (textViewSeekbarPoints == null) {
        break missingId;
      }

      id = R.id.textView_seekbar_points_label;
      TextView textViewSeekbarPointsLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewSeekbarPointsLabel == null) {
        break missingId;
      }

      id = R.id.textView_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // binding_layoutProgress, not the found view, goes into the layoutProgress slot, and the
      // root cast requires a FrameLayout root.
      return new FragmentRedeemMesraBinding((FrameLayout) rootView, bannerNotice,
          bannerRedemptionLimit, buttonEnterAmount, buttonHelp, buttonRedeem, layoutAdjustAmount,
          layoutAmountCircle, binding_layoutProgress, layoutSeekbarValueLabel, seekBar,
          textViewConvertedAmount, textViewDescription, textViewMaxRange,
          textViewMesraPointsConversion, textViewMinRange, textViewSeekbarPoints,
          textViewSeekbarPointsLabel, textViewTitle, toolbar);
    }
    // Reached only through a break. getResourceName gives the full name of the missing ID, which
    // is appended to the fixed message before the NullPointerException is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
