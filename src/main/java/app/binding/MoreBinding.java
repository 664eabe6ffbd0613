/*
 * Collects the views of the fragment_more tree into one object: a CoordinatorLayout root with an
 * AppBarLayout, a CollapsingToolbarLayout and a Toolbar, a NestedScrollView, a LinearLayout
 * content column, nine container layouts, two buttons and many TextViews. inflate creates the tree
 * and passes its root to bind. bind resolves twenty-four children by id in a fixed order, reuses
 * the root as coordinatorLayout, fills the private constructor, and throws on the first id it
 * cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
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

/**
 * All twenty-five public fields are final and set once. The only constructor is private, and bind
 * passes it the views it has looked up and null-checked, plus the root itself.
 */
public final class MoreBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Button buttonHelp;

  @NonNull
  public final Button buttonVerifyNow;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Holds the same object as rootView. It is cast rather than looked up, so this field and getRoot
   * return one view.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ConstraintLayout layoutAbout;

  @NonNull
  public final ConstraintLayout layoutAccount;

  @NonNull
  public final ConstraintLayout layoutAccountVerification;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final ConstraintLayout layoutHelp;

  @NonNull
  public final FrameLayout layoutKycStatus;

  @NonNull
  public final ConstraintLayout layoutLanguage;

  @NonNull
  public final ConstraintLayout layoutLogout;

  @NonNull
  public final ConstraintLayout layoutSecurity;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView textVerified;

  @NonNull
  public final TextView textAbout;

  @NonNull
  public final TextView textAccount;

  @NonNull
  public final TextView textAccountVerification;

  @NonNull
  public final TextView textAppVersion;

  @NonNull
  public final TextView textHelp;

  @NonNull
  public final TextView textLanguage;

  @NonNull
  public final TextView textLogout;

  @NonNull
  public final TextView textSecurity;

  @NonNull
  public final Toolbar toolbar;

  private MoreBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull Button buttonHelp, @NonNull Button buttonVerifyNow,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull ConstraintLayout layoutAbout,
      @NonNull ConstraintLayout layoutAccount, @NonNull ConstraintLayout layoutAccountVerification,
      @NonNull LinearLayout layoutContent, @NonNull ConstraintLayout layoutHelp,
      @NonNull FrameLayout layoutKycStatus, @NonNull ConstraintLayout layoutLanguage,
      @NonNull ConstraintLayout layoutLogout, @NonNull ConstraintLayout layoutSecurity,
      @NonNull NestedScrollView nestedScrollView, @NonNull TextView textVerified,
      @NonNull TextView textAbout, @NonNull TextView textAccount,
      @NonNull TextView textAccountVerification, @NonNull TextView textAppVersion,
      @NonNull TextView textHelp, @NonNull TextView textLanguage, @NonNull TextView textLogout,
      @NonNull TextView textSecurity, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.buttonHelp = buttonHelp;
    this.buttonVerifyNow = buttonVerifyNow;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinatorLayout = coordinatorLayout;
    this.layoutAbout = layoutAbout;
    this.layoutAccount = layoutAccount;
    this.layoutAccountVerification = layoutAccountVerification;
    this.layoutContent = layoutContent;
    this.layoutHelp = layoutHelp;
    this.layoutKycStatus = layoutKycStatus;
    this.layoutLanguage = layoutLanguage;
    this.layoutLogout = layoutLogout;
    this.layoutSecurity = layoutSecurity;
    this.nestedScrollView = nestedScrollView;
    this.textVerified = textVerified;
    this.textAbout = textAbout;
    this.textAccount = textAccount;
    this.textAccountVerification = textAccountVerification;
    this.textAppVersion = textAppVersion;
    this.textHelp = textHelp;
    this.textLanguage = textLanguage;
    this.textLogout = textLogout;
    this.textSecurity = textSecurity;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with attach false returns the fragment_more root rather than parent, so bind
   * receives the right view, while a non-null parent still supplies layout params. Adding to
   * parent by hand when attachToParent is true needs parent to be non-null.
   */
  @NonNull
  public static MoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A view that is present under an id but has another type fails the implicit cast on the generic
   * lookup's result. That raises ClassCastException, not the NullPointerException thrown below.
   */
  @NonNull
  public static MoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    missingId: {
      // Some ids differ from their field names: appBar comes from appbarLayout and
      // collapsingToolbar from collapsingToolbarLayout, so search the layout by the id, not the
      // field.
      id = R.id.appbarLayout;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, R.id.appbarLayout);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.button_help;
      Button buttonHelp = ViewBindings.findChildViewById(rootView, R.id.button_help);
      if (buttonHelp == null) {
        break missingId;
      }

      id = R.id.button_verify_now;
      Button buttonVerifyNow = ViewBindings.findChildViewById(rootView, R.id.button_verify_now);
      if (buttonVerifyNow == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, R.id.collapsingToolbarLayout);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // The root itself serves as coordinatorLayout, so id is not updated here. If rootView is not
      // a CoordinatorLayout, this cast throws ClassCastException before the later lookups run,
      // even when one of them would also have failed.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      // The nine layout_ lookups that start here resolve seven ConstraintLayouts, one LinearLayout
      // under layout_content and one FrameLayout under layout_kyc_status. Each must have exactly
      // that type in the layout.
      id = R.id.layout_about;
      ConstraintLayout layoutAbout = ViewBindings.findChildViewById(rootView, R.id.layout_about);
      if (layoutAbout == null) {
        break missingId;
      }

      id = R.id.layout_account;
      ConstraintLayout layoutAccount = ViewBindings.findChildViewById(rootView, R.id.layout_account);
      if (layoutAccount == null) {
        break missingId;
      }

      id = R.id.layout_account_verification;
      ConstraintLayout layoutAccountVerification = ViewBindings.findChildViewById(rootView, R.id.layout_account_verification);
      if (layoutAccountVerification == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, R.id.layout_content);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_help;
      ConstraintLayout layoutHelp = ViewBindings.findChildViewById(rootView, R.id.layout_help);
      if (layoutHelp == null) {
        break missingId;
      }

      id = R.id.layout_kyc_status;
      FrameLayout layoutKycStatus = ViewBindings.findChildViewById(rootView, R.id.layout_kyc_status);
      if (layoutKycStatus == null) {
        break missingId;
      }

      id = R.id.layout_language;
      ConstraintLayout layoutLanguage = ViewBindings.findChildViewById(rootView, R.id.layout_language);
      if (layoutLanguage == null) {
        break missingId;
      }

      id = R.id.layout_logout;
      ConstraintLayout layoutLogout = ViewBindings.findChildViewById(rootView, R.id.layout_logout);
      if (layoutLogout == null) {
        break missingId;
      }

      id = R.id.layout_security;
      ConstraintLayout layoutSecurity = ViewBindings.findChildViewById(rootView, R.id.layout_security);
      if (layoutSecurity == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, R.id.nestedScrollView);
      if (nestedScrollView == null) {
        break missingId;
      }

      // Example: if only text_verified is absent, the fourteen earlier lookups and the root cast
      // pass, id is left as R.id.text_verified at the break, and the message names that entry
      // while the later ids are never searched.
      id = R.id.text_verified;
      TextView textVerified = ViewBindings.findChildViewById(rootView, R.id.text_verified);
      if (textVerified == null) {
        break missingId;
      }

      // The label texts use textView_ ids while their fields drop the View part, for example
      // textAbout from textView_about. text_verified is the one text id without it.
      id = R.id.textView_about;
      TextView textAbout = ViewBindings.findChildViewById(rootView, R.id.textView_about);
      if (textAbout == null) {
        break missingId;
      }

      id = R.id.textView_account;
      TextView textAccount = ViewBindings.findChildViewById(rootView, R.id.textView_account);
      if (textAccount == null) {
        break missingId;
      }

      id = R.id.textView_account_verification;
      TextView textAccountVerification = ViewBindings.findChildViewById(rootView, R.id.textView_account_verification);
      if (textAccountVerification == null) {
        break missingId;
      }

      id = R.id.textView_app_version;
      TextView textAppVersion = ViewBindings.findChildViewById(rootView, R.id.textView_app_version);
      if (textAppVersion == null) {
        break missingId;
      }

      id = R.id.textView_help;
      TextView textHelp = ViewBindings.findChildViewById(rootView, R.id.textView_help);
      if (textHelp == null) {
        break missingId;
      }

      id = R.id.textView_language;
      TextView textLanguage = ViewBindings.findChildViewById(rootView, R.id.textView_language);
      if (textLanguage == null) {
        break missingId;
      }

      id = R.id.textView_logout;
      TextView textLogout = ViewBindings.findChildViewById(rootView, R.id.textView_logout);
      if (textLogout == null) {
        break missingId;
      }

      id = R.id.textView_security;
      TextView textSecurity = ViewBindings.findChildViewById(rootView, R.id.textView_security);
      if (textSecurity == null) {
        break missingId;
      }

      // Control reaches the return only when this last lookup passes. Here the toolbar is typed as
      // the androidx Toolbar, unlike the MaterialToolbar used by two other bindings in this
      // package.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list. Many arguments share a type,
      // so swapping two ConstraintLayouts or two TextViews would still compile but bind the wrong
      // views.
      return new MoreBinding((CoordinatorLayout) rootView, appBar, buttonHelp, buttonVerifyNow,
          collapsingToolbar, coordinatorLayout, layoutAbout, layoutAccount,
          layoutAccountVerification, layoutContent, layoutHelp, layoutKycStatus, layoutLanguage,
          layoutLogout, layoutSecurity, nestedScrollView, textVerified, textAbout, textAccount,
          textAccountVerification, textAppVersion, textHelp, textLanguage, textLogout, textSecurity,
          toolbar);
    }
    // Reached only by a break, when id holds the id of the lookup that returned null.
    // getResourceName turns it into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
