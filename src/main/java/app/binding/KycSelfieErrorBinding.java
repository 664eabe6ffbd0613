/*
 * Binds an error screen's retry button, an icon, three text views and a MaterialToolbar, all under
 * a CoordinatorLayout root. inflate builds the view tree from a layout resource, attaches it to
 * the parent if requested, and calls bind. bind resolves the children by id in a fixed order and
 * throws a NullPointerException naming the first id that is absent. Every field is set exactly
 * once in the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.dorvobex.lite.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class KycSelfieErrorBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button buttonRetry;

  @NonNull
  public final ImageView iconCard;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textHelp;

  @NonNull
  public final TextView textTitle;

  /**
   * bind casts to MaterialToolbar, so a plain Toolbar under this id would fail with
   * ClassCastException rather than bind.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  private KycSelfieErrorBinding(@NonNull CoordinatorLayout rootView, @NonNull Button buttonRetry,
      @NonNull ImageView iconCard, @NonNull TextView textDescription, @NonNull TextView textHelp,
      @NonNull TextView textTitle, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonRetry = buttonRetry;
    this.iconCard = iconCard;
    this.textDescription = textDescription;
    this.textHelp = textHelp;
    this.textTitle = textTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KycSelfieErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below has the same result as attaching during
    // inflation, but it requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_kyc_selfie_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KycSelfieErrorBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // button_retry is checked first. If the layout lacked both icon_card and text_title, the error
    // would name icon_card, and text_title would never be looked up.
    missingId: {
      id = R.id.button_retry;
      Button buttonRetry = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonRetry == null) {
        break missingId;
      }

      id = R.id.icon_card;
      ImageView iconCard = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconCard == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_help;
      TextView textHelp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textHelp == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws after all six child lookups have
      // already succeeded.
      return new KycSelfieErrorBinding((CoordinatorLayout) rootView, buttonRetry, iconCard,
          textDescription, textHelp, textTitle, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
