/*
 * Wraps the views of the fragment_activate_mesra_success layout in one object, so callers use
 * typed fields instead of repeated lookups. inflate builds the view tree and hands its root to
 * bind. bind finds each required child by id in a fixed order. It either returns a binding with
 * every field filled or throws, naming the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvobex.lite.R;

public final class ActivateMesraSuccessBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonViewMesraCard;

  @NonNull
  public final LinearLayout layoutSuccess;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  private ActivateMesraSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonViewMesraCard, @NonNull LinearLayout layoutSuccess,
      @NonNull TextView descriptionText, @NonNull TextView titleText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonViewMesraCard = buttonViewMesraCard;
    this.layoutSuccess = layoutSuccess;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivateMesraSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false. When attachToParent is true the root is added by hand
    // with addView, so the binding's root stays the inflated view and not parent. A true
    // attachToParent with a null parent throws on addView.
    View root = inflater.inflate(R.layout.fragment_activate_mesra_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivateMesraSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so when a break leaves this labelled block, id
    // names exactly the view that was missing. If two views are missing, only the first one in
    // this order is reported.
    missingId: {
      id = R.id.button_view_mesra_card;
      Button buttonViewMesraCard = ViewBindings.findChildViewById(rootView, id);
      if (buttonViewMesraCard == null) {
        break missingId;
      }

      id = R.id.layout_success;
      LinearLayout layoutSuccess = ViewBindings.findChildViewById(rootView, id);
      if (layoutSuccess == null) {
        break missingId;
      }

      id = R.id.text_desc;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is cast here, so a root that is not a ConstraintLayout fails with
      // ClassCastException, even after all five children were found.
      return new ActivateMesraSuccessBinding((ConstraintLayout) rootView, buttonViewMesraCard,
          layoutSuccess, descriptionText, titleText, toolbar);
    }
    // getResourceName turns the failing int id into its readable package:type/entry form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
