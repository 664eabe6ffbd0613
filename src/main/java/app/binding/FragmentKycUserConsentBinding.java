/*
 * Binds the 25 required child views of a layout with a CoordinatorLayout root to public final
 * fields. inflate builds the tree from the layout resource, optionally adds it to a given parent,
 * and passes it to bind. bind finds each child by id in a fixed order and reaches the private
 * constructor only if every lookup succeeds, so no field of a built instance is null. A failed
 * lookup ends in a NullPointerException naming the resource, and a root of another type fails the
 * final cast with ClassCastException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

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

public final class FragmentKycUserConsentBinding implements ViewBinding {
  /**
   * The root is held privately and reached only through getRoot; unlike the view fields, it is not
   * found by id but is the view passed to bind.
   */
  private final CoordinatorLayout rootView;

  /**
   * Each public view field is final and set once in the constructor; since bind checks every one
   * before construction, none is ever null.
   */
  public final AppBarLayout appbarLayout;

  public final Button buttonHelp;

  public final Button buttonStart;

  public final CheckBox checkboxAge;

  public final CheckBox checkboxUserConsent;

  public final CollapsingToolbarLayout collapsingToolbarLayout;

  public final ImageView imageDashOne;

  public final ImageView imageDashTwo;

  public final ImageView imageStepOne;

  public final ImageView imageStepThree;

  public final ImageView imageStepTwo;

  public final ConstraintLayout layoutPrivacy;

  public final NestedScrollView nestedScrollView;

  public final TextView textAgePrivacy;

  public final TextView textConsentError;

  public final TextView textIxrerexPrivacy;

  public final TextView textStepOneDes;

  public final TextView textStepOneTitle;

  public final TextView textStepThreeDes;

  public final TextView textStepThreeTitle;

  public final TextView textStepTwoDes;

  public final TextView textStepTwoTitle;

  public final TextView textUserConsentDes;

  public final TextView textUserConsentTitle;

  public final Toolbar toolbar;

  /**
   * Private, so only bind builds an instance. Many parameters share a type (eleven TextViews, five
   * ImageViews, two Buttons, two CheckBoxes), so swapping two same-typed arguments here or in the
   * call from bind would still compile but bind the wrong view to a field.
   */
  private FragmentKycUserConsentBinding(CoordinatorLayout rootView,
      AppBarLayout appbarLayout, Button buttonHelp, Button buttonStart,
      CheckBox checkboxAge, CheckBox checkboxUserConsent,
      CollapsingToolbarLayout collapsingToolbarLayout, ImageView imageDashOne,
      ImageView imageDashTwo, ImageView imageStepOne,
      ImageView imageStepThree, ImageView imageStepTwo,
      ConstraintLayout layoutPrivacy, NestedScrollView nestedScrollView,
      TextView textAgePrivacy, TextView textConsentError,
      TextView textIxrerexPrivacy, TextView textStepOneDes,
      TextView textStepOneTitle, TextView textStepThreeDes,
      TextView textStepThreeTitle, TextView textStepTwoDes,
      TextView textStepTwoTitle, TextView textUserConsentDes,
      TextView textUserConsentTitle, Toolbar toolbar) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.buttonHelp = buttonHelp;
    this.buttonStart = buttonStart;
    this.checkboxAge = checkboxAge;
    this.checkboxUserConsent = checkboxUserConsent;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.imageDashOne = imageDashOne;
    this.imageDashTwo = imageDashTwo;
    this.imageStepOne = imageStepOne;
    this.imageStepThree = imageStepThree;
    this.imageStepTwo = imageStepTwo;
    this.layoutPrivacy = layoutPrivacy;
    this.nestedScrollView = nestedScrollView;
    this.textAgePrivacy = textAgePrivacy;
    this.textConsentError = textConsentError;
    this.textIxrerexPrivacy = textIxrerexPrivacy;
    this.textStepOneDes = textStepOneDes;
    this.textStepOneTitle = textStepOneTitle;
    this.textStepThreeDes = textStepThreeDes;
    this.textStepThreeTitle = textStepThreeTitle;
    this.textStepTwoDes = textStepTwoDes;
    this.textStepTwoTitle = textStepTwoTitle;
    this.textUserConsentDes = textUserConsentDes;
    this.textUserConsentTitle = textUserConsentTitle;
    this.toolbar = toolbar;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * The parent, when given, is used for layout parameters during inflation even if it is not
   * attached.
   */
  public static FragmentKycUserConsentBinding inflate(LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_kyc_user_consent, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Validating the new tree immediately makes a layout that lacks any of the 25 ids fail here
    // instead of at first use of a field.
    return bind(root);
  }

  /**
   * Can also be called on a view inflated elsewhere; rootView must be a CoordinatorLayout and must
   * contain every one of the 25 ids below it.
   */
  public static FragmentKycUserConsentBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // The labeled block lets any failed lookup skip past the return straight to the error path,
    // with id still set to the id that was not found.
    missingId: {
      id = R.id.appbarLayout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.button_help;
      Button buttonHelp = ViewBindings.findChildViewById(rootView, id);
      if (buttonHelp == null) {
        break missingId;
      }

      id = R.id.button_start;
      Button buttonStart = ViewBindings.findChildViewById(rootView, id);
      if (buttonStart == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of the id names; when several views are missing, only
      // the first in this order is reported, so if both checkbox_age and toolbar are absent, the
      // message names checkbox_age.
      id = R.id.checkbox_age;
      CheckBox checkboxAge = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAge == null) {
        break missingId;
      }

      id = R.id.checkbox_user_consent;
      CheckBox checkboxUserConsent = ViewBindings.findChildViewById(rootView, id);
      if (checkboxUserConsent == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.image_dash_one;
      ImageView imageDashOne = ViewBindings.findChildViewById(rootView, id);
      if (imageDashOne == null) {
        break missingId;
      }

      id = R.id.image_dash_two;
      ImageView imageDashTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageDashTwo == null) {
        break missingId;
      }

      id = R.id.image_step_one;
      ImageView imageStepOne = ViewBindings.findChildViewById(rootView, id);
      if (imageStepOne == null) {
        break missingId;
      }

      id = R.id.image_step_three;
      ImageView imageStepThree = ViewBindings.findChildViewById(rootView, id);
      if (imageStepThree == null) {
        break missingId;
      }

      id = R.id.image_step_two;
      ImageView imageStepTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageStepTwo == null) {
        break missingId;
      }

      id = R.id.layout_privacy;
      ConstraintLayout layoutPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivacy == null) {
        break missingId;
      }

      // Each lookup is independent of the others, so the order only decides which missing id is
      // reported, not which views are found.
      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.text_age_privacy;
      TextView textAgePrivacy = ViewBindings.findChildViewById(rootView, id);
      if (textAgePrivacy == null) {
        break missingId;
      }

      id = R.id.text_consent_error;
      TextView textConsentError = ViewBindings.findChildViewById(rootView, id);
      if (textConsentError == null) {
        break missingId;
      }

      id = R.id.text_ixrerex_privacy;
      TextView textIxrerexPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (textIxrerexPrivacy == null) {
        break missingId;
      }

      id = R.id.text_step_one_des;
      TextView textStepOneDes = ViewBindings.findChildViewById(rootView, id);
      if (textStepOneDes == null) {
        break missingId;
      }

      id = R.id.text_step_one_title;
      TextView textStepOneTitle = ViewBindings.findChildViewById(rootView, id);
      if (textStepOneTitle == null) {
        break missingId;
      }

      id = R.id.text_step_three_des;
      TextView textStepThreeDes = ViewBindings.findChildViewById(rootView, id);
      if (textStepThreeDes == null) {
        break missingId;
      }

      id = R.id.text_step_three_title;
      TextView textStepThreeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textStepThreeTitle == null) {
        break missingId;
      }

      id = R.id.text_step_two_des;
      TextView textStepTwoDes = ViewBindings.findChildViewById(rootView, id);
      if (textStepTwoDes == null) {
        break missingId;
      }

      id = R.id.text_step_two_title;
      TextView textStepTwoTitle = ViewBindings.findChildViewById(rootView, id);
      if (textStepTwoTitle == null) {
        break missingId;
      }

      id = R.id.text_user_consent_des;
      TextView textUserConsentDes = ViewBindings.findChildViewById(rootView, id);
      if (textUserConsentDes == null) {
        break missingId;
      }

      id = R.id.text_user_consent_title;
      TextView textUserConsentTitle = ViewBindings.findChildViewById(rootView, id);
      if (textUserConsentTitle == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all 25 children were found.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup, so a root of the wrong type that still
      // contains all ids passes the checks and then throws ClassCastException at this cast.
      return new FragmentKycUserConsentBinding((CoordinatorLayout) rootView, appbarLayout,
          buttonHelp, buttonStart, checkboxAge, checkboxUserConsent, collapsingToolbarLayout,
          imageDashOne, imageDashTwo, imageStepOne, imageStepThree, imageStepTwo, layoutPrivacy,
          nestedScrollView, textAgePrivacy, textConsentError, textIxrerexPrivacy, textStepOneDes,
          textStepOneTitle, textStepThreeDes, textStepThreeTitle, textStepTwoDes, textStepTwoTitle,
          textUserConsentDes, textUserConsentTitle, toolbar);
    }
    // getResourceName gives the fully qualified name of the id, with its package, type and entry,
    // which makes the message point at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces to callers as a NullPointerException with this message, not as an
    // inflation error.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
