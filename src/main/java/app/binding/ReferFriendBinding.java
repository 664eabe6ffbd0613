/*
 * Binds 18 views of fragment_refer_friend to final public fields under a ConstraintLayout root.
 * Both entry points end in bind: inflate creates the layout and passes its root, while bind alone
 * can wrap a tree that is already inflated. bind tries each id in a fixed order and throws on the
 * first absent one, so an instance never holds a null reference and callers need no null checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvobex.lite.R;

public final class ReferFriendBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout. bind casts the supplied root to that class only after every child
   * is found, so a root of another class fails with ClassCastException only at that last step.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonCopyReferralCode;

  @NonNull
  public final Button buttonHelp;

  /**
   * A Guideline draws nothing; it is bound so that callers can reach the constraint anchor in
   * code.
   */
  @NonNull
  public final Guideline guideline50;

  @NonNull
  public final ImageView imageViewContactBook;

  @NonNull
  public final ImageView imageViewOther;

  @NonNull
  public final ImageView imageViewWhatsapp;

  /**
   * layoutContactList, layoutOther and layoutWhatsapp are each bound as ConstraintLayout, so the
   * view carrying each id must be that class or a subclass.
   */
  @NonNull
  public final ConstraintLayout layoutContactList;

  @NonNull
  public final ConstraintLayout layoutOther;

  @NonNull
  public final ConstraintLayout layoutWhatsapp;

  /**
   * Unlike the other fields, this one is looked up through an id constant from the zendesk.chat R
   * class.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textViewContactListLabel;

  @NonNull
  public final TextView textViewOtherLabel;

  /**
   * textViewPetrolPurchaseCount and textViewRegisteredCount are plain TextViews; any count shown
   * in them is whatever text callers set.
   */
  @NonNull
  public final TextView textViewPetrolPurchaseCount;

  @NonNull
  public final TextView textViewReferralCode;

  @NonNull
  public final TextView textViewRegisteredCount;

  @NonNull
  public final TextView textViewWhatsappLabel;

  @NonNull
  public final TextView textViewYourReferralsLabel;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private and does no checks, so its arguments are always the views bind has just found.
   */
  private ReferFriendBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonCopyReferralCode, @NonNull Button buttonHelp,
      @NonNull Guideline guideline50, @NonNull ImageView imageViewContactBook,
      @NonNull ImageView imageViewOther, @NonNull ImageView imageViewWhatsapp,
      @NonNull ConstraintLayout layoutContactList, @NonNull ConstraintLayout layoutOther,
      @NonNull ConstraintLayout layoutWhatsapp, @NonNull ScrollView scrollView,
      @NonNull TextView textViewContactListLabel, @NonNull TextView textViewOtherLabel,
      @NonNull TextView textViewPetrolPurchaseCount, @NonNull TextView textViewReferralCode,
      @NonNull TextView textViewRegisteredCount, @NonNull TextView textViewWhatsappLabel,
      @NonNull TextView textViewYourReferralsLabel, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonCopyReferralCode = buttonCopyReferralCode;
    this.buttonHelp = buttonHelp;
    this.guideline50 = guideline50;
    this.imageViewContactBook = imageViewContactBook;
    this.imageViewOther = imageViewOther;
    this.imageViewWhatsapp = imageViewWhatsapp;
    this.layoutContactList = layoutContactList;
    this.layoutOther = layoutOther;
    this.layoutWhatsapp = layoutWhatsapp;
    this.scrollView = scrollView;
    this.textViewContactListLabel = textViewContactListLabel;
    this.textViewOtherLabel = textViewOtherLabel;
    this.textViewPetrolPurchaseCount = textViewPetrolPurchaseCount;
    this.textViewReferralCode = textViewReferralCode;
    this.textViewRegisteredCount = textViewRegisteredCount;
    this.textViewWhatsappLabel = textViewWhatsappLabel;
    this.textViewYourReferralsLabel = textViewYourReferralsLabel;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false, because with true, addView is called on
   * it.
   */
  @NonNull
  public static ReferFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the returned view is the layout root. That root is what
    // bind searches and casts, and what getRoot later returns.
    View root = inflater.inflate(R.layout.fragment_refer_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the 18 ids in a fixed order. It can be called on a tree built elsewhere, as long as that
   * tree holds every id with a matching view class.
   */
  @NonNull
  public static ReferFriendBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so the code after the block knows which id failed. For
      // example, if only guideline_50 is absent, the two button lookups succeed, the third breaks
      // out, and the exception names guideline_50 without the later ids being tried.
      id = R.id.button_copy_referral_code;
      // The typed assignment casts the found view, so a view with this id but another class throws
      // ClassCastException rather than the missing-view error.
      Button buttonCopyReferralCode = ViewBindings.findChildViewById(rootView, id);
      if (buttonCopyReferralCode == null) {
        break missingId;
      }

      id = R.id.button_help;
      Button buttonHelp = ViewBindings.findChildViewById(rootView, id);
      if (buttonHelp == null) {
        break missingId;
      }

      id = R.id.guideline_50;
      Guideline guideline50 = ViewBindings.findChildViewById(rootView, id);
      if (guideline50 == null) {
        break missingId;
      }

      id = R.id.imageView_contact_book;
      ImageView imageViewContactBook = ViewBindings.findChildViewById(rootView, id);
      if (imageViewContactBook == null) {
        break missingId;
      }

      id = R.id.imageView_other;
      ImageView imageViewOther = ViewBindings.findChildViewById(rootView, id);
      if (imageViewOther == null) {
        break missingId;
      }

      id = R.id.imageView_whatsapp;
      ImageView imageViewWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (imageViewWhatsapp == null) {
        break missingId;
      }

      id = R.id.layout_contact_list;
      ConstraintLayout layoutContactList = ViewBindings.findChildViewById(rootView, id);
      if (layoutContactList == null) {
        break missingId;
      }

      id = R.id.layout_other;
      ConstraintLayout layoutOther = ViewBindings.findChildViewById(rootView, id);
      if (layoutOther == null) {
        break missingId;
      }

      id = R.id.layout_whatsapp;
      ConstraintLayout layoutWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (layoutWhatsapp == null) {
        break missingId;
      }

      // The constant comes from zendesk.chat.R instead of the app's R. The lookup still searches
      // only this root's tree, for a view carrying that numeric id.
      id = zendesk.chat.R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textView_contact_list_label;
      TextView textViewContactListLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewContactListLabel == null) {
        break missingId;
      }

      id = R.id.textView_other_label;
      TextView textViewOtherLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewOtherLabel == null) {
        break missingId;
      }

      id = R.id.textView_petrol_purchase_count;
      TextView textViewPetrolPurchaseCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewPetrolPurchaseCount == null) {
        break missingId;
      }

      id = R.id.textView_referral_code;
      TextView textViewReferralCode = ViewBindings.findChildViewById(rootView, id);
      if (textViewReferralCode == null) {
        break missingId;
      }

      id = R.id.textView_registered_count;
      TextView textViewRegisteredCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewRegisteredCount == null) {
        break missingId;
      }

      id = R.id.textView_whatsapp_label;
      TextView textViewWhatsappLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewWhatsappLabel == null) {
        break missingId;
      }

      id = R.id.textView_your_referrals_label;
      TextView textViewYourReferralsLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewYourReferralsLabel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All 18 lookups have passed by this point; the cast of the root is the only step left that
      // can fail.
      return new ReferFriendBinding((ConstraintLayout) rootView, buttonCopyReferralCode, buttonHelp,
          guideline50, imageViewContactBook, imageViewOther, imageViewWhatsapp, layoutContactList,
          layoutOther, layoutWhatsapp, scrollView, textViewContactListLabel, textViewOtherLabel,
          textViewPetrolPurchaseCount, textViewReferralCode, textViewRegisteredCount,
          textViewWhatsappLabel, textViewYourReferralsLabel, toolbar);
    }
    // Runs only on the failure path, resolving the failing id through the root's Resources into a
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message includes the resource name so the absent view can be traced back to the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
