/*
 * Holds typed references to the views of one inflated layout whose root is a CoordinatorLayout.
 * inflate builds the view tree from the layout resource, optionally adds it to a parent, and hands
 * it to bind. bind looks up eight required descendants by id and calls the private constructor
 * only when every lookup succeeds, so a built instance never holds a null view. The root itself
 * fills the coordinatorLayout field, so getRoot and coordinatorLayout return the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dorvobex.lite.R;

public final class FragmentFoundExistingMesraCardBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind passes the same cast root for this and for
   * coordinatorLayout.
   */
  private final CoordinatorLayout rootView;

  public final AppBarLayout appbarLayout;

  public final Button buttonHelp;

  public final TextView buttonLinkExistingCard;

  public final TextView buttonProceedVirtualCard;

  public final CollapsingToolbarLayout collapsingToolbarLayout;

  public final CoordinatorLayout coordinatorLayout;

  public final TextInputEditText textCardNumber;

  public final TextInputLayout tilCardNumber;

  public final Toolbar toolbar;

  /**
   * Private, so bind is the only way to create an instance, and bind has already checked each
   * argument for null.
   */
  private FragmentFoundExistingMesraCardBinding(CoordinatorLayout rootView,
      AppBarLayout appbarLayout, Button buttonHelp,
      TextView buttonLinkExistingCard, TextView buttonProceedVirtualCard,
      CollapsingToolbarLayout collapsingToolbarLayout,
      CoordinatorLayout coordinatorLayout, TextInputEditText textCardNumber,
      TextInputLayout tilCardNumber, Toolbar toolbar) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.buttonHelp = buttonHelp;
    this.buttonLinkExistingCard = buttonLinkExistingCard;
    this.buttonProceedVirtualCard = buttonProceedVirtualCard;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.textCardNumber = textCardNumber;
    this.tilCardNumber = tilCardNumber;
    this.toolbar = toolbar;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static FragmentFoundExistingMesraCardBinding inflate(LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so the parent only supplies layout
    // parameters here; the add is done on the next line.
    View root = inflater.inflate(R.layout.fragment_found_existing_mesra_card, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding right after inflation means a layout lacking one of the ids fails here rather than
    // at first use of a field.
    return bind(root);
  }

  public static FragmentFoundExistingMesraCardBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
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

      id = R.id.button_link_existing_card;
      TextView buttonLinkExistingCard = ViewBindings.findChildViewById(rootView, id);
      if (buttonLinkExistingCard == null) {
        break missingId;
      }

      id = R.id.button_proceed_virtual_card;
      TextView buttonProceedVirtualCard = ViewBindings.findChildViewById(rootView, id);
      if (buttonProceedVirtualCard == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      // No lookup here: the root itself is used, so rootView must be a CoordinatorLayout or this
      // cast throws ClassCastException.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.text_card_number;
      TextInputEditText textCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (textCardNumber == null) {
        break missingId;
      }

      id = R.id.til_card_number;
      TextInputLayout tilCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tilCardNumber == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentFoundExistingMesraCardBinding((CoordinatorLayout) rootView, appbarLayout,
          buttonHelp, buttonLinkExistingCard, buttonProceedVirtualCard, collapsingToolbarLayout,
          coordinatorLayout, textCardNumber, tilCardNumber, toolbar);
    }
    // id still holds the id of the failed lookup; for example, if appbarLayout is found and
    // button_help is not, id is R.id.button_help and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
