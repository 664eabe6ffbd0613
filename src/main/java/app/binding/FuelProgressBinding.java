/*
 * Binds the fragment_fuel_progress layout, whose root is a ConstraintLayout holding twelve
 * required views. inflate creates the tree unattached, optionally adds it to the parent, and
 * passes it to bind. bind resolves each view by resource ID beneath the root. It either returns a
 * fully populated binding or throws NullPointerException naming the first ID it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

public final class FuelProgressBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button buttonCancel;

  public final Button buttonCancelTop;

  public final Button buttonHelp;

  public final Button buttonTryAgain;

  public final ImageView imageViewCancel;

  public final LinearLayout layoutContent;

  public final LinearLayout layoutErrorActions;

  /**
   * A ConstraintLayout nested under the root, distinct from the root ConstraintLayout returned by
   * getRoot.
   */
  public final ConstraintLayout layoutTop;

  public final LottieAnimationView lottieView;

  /**
   * Looked up as R.id.textView_description, and titleText below comes from R.id.textView_title, so
   * a failure message names those IDs rather than the field names.
   */
  public final TextView descriptionText;

  public final TextView textViewPumpNumber;

  public final TextView titleText;

  private FuelProgressBinding(ConstraintLayout rootView, Button buttonCancel,
      Button buttonCancelTop, Button buttonHelp, Button buttonTryAgain, ImageView imageViewCancel,
      LinearLayout layoutContent, LinearLayout layoutErrorActions, ConstraintLayout layoutTop,
      LottieAnimationView lottieView, TextView descriptionText,
      TextView textViewPumpNumber, TextView titleText) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonCancelTop = buttonCancelTop;
    this.buttonHelp = buttonHelp;
    this.buttonTryAgain = buttonTryAgain;
    this.imageViewCancel = imageViewCancel;
    this.layoutContent = layoutContent;
    this.layoutErrorActions = layoutErrorActions;
    this.layoutTop = layoutTop;
    this.lottieView = lottieView;
    this.descriptionText = descriptionText;
    this.textViewPumpNumber = textViewPumpNumber;
    this.titleText = titleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each step sets id before the lookup so that, on a null result, the break leaves id pointing at
   * the view that was missing. Lookups are scoped to rootView's descendants, so IDs such as
   * button_help that appear in other layouts never resolve to a view outside this tree. Example: a
   * layout lacking button_try_again but having the three earlier buttons fails on the fourth check
   * and never searches imageView_cancel or anything after it.
   */
  public static FuelProgressBinding bind(View rootView) {
    int id;
    missingId: {
      id = com.dorvobex.lite.R.id.button_cancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = com.dorvobex.lite.R.id.button_cancel_top;
      Button buttonCancelTop = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancelTop == null) {
        break missingId;
      }

      id = com.dorvobex.lite.R.id.button_help;
      Button buttonHelp = ViewBindings.findChildViewById(rootView, id);
      if (buttonHelp == null) {
        break missingId;
      }

      id = com.dorvobex.lite.R.id.button_try_again;
      Button buttonTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (buttonTryAgain == null) {
        break missingId;
      }

      id = com.dorvobex.lite.R.id.imageView_cancel;
      ImageView imageViewCancel = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCancel == null) {
        break missingId;
      }

      id = com.dorvobex.lite.R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = com.dorvobex.lite.R.id.layout_error_actions;
      LinearLayout layoutErrorActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorActions == null) {
        break missingId;
      }

      id = com.dorvobex.lite.R.id.layout_top;
      ConstraintLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = com.dorvobex.lite.R.id.lottieAnimationView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = com.dorvobex.lite.R.id.textView_description;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = com.dorvobex.lite.R.id.textView_pump_number;
      TextView textViewPumpNumber = ViewBindings.findChildViewById(rootView, id);
      if (textViewPumpNumber == null) {
        break missingId;
      }

      id = com.dorvobex.lite.R.id.textView_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast assumes fragment_fuel_progress has a ConstraintLayout root. Any other root
      // type makes this line throw ClassCastException even though every child was found.
      return new FuelProgressBinding((ConstraintLayout) rootView, buttonCancel, buttonCancelTop,
          buttonHelp, buttonTryAgain, imageViewCancel, layoutContent, layoutErrorActions, layoutTop,
          lottieView, descriptionText, textViewPumpNumber, titleText);
    }
    // Converts the last assigned id into its package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with attachToRoot false so bind always receives the layout's own root rather than the
   * parent. attachToParent true with a null parent throws NullPointerException at addView.
   */
  public static FuelProgressBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(com.dorvobex.lite.R.layout.fragment_fuel_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
