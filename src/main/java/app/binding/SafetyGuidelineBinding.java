package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvobex.lite.R;

/**
 * Binds the safety guideline screen (fragment_safety_guideline): the accept button, or the "got
 * it" layout with its checkbox.
 */
public final class SafetyGuidelineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonAccept;

  @NonNull
  public final Button buttonGotIt;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final LinearLayout layoutGotIt;

  @NonNull
  public final Toolbar toolbar;

  private SafetyGuidelineBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonAccept,
      @NonNull Button buttonGotIt, @NonNull CheckBox checkBox, @NonNull LinearLayout layoutGotIt,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonAccept = buttonAccept;
    this.buttonGotIt = buttonGotIt;
    this.checkBox = checkBox;
    this.layoutGotIt = layoutGotIt;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This inflates without attaching and adds the view afterwards. When attachToParent is true,
   * parent is dereferenced, so it must be non-null then.
   */
  @NonNull
  public static SafetyGuidelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_safety_guideline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All five views must be present: both buttons, the checkbox, the got-it layout and the toolbar.
   */
  @NonNull
  public static SafetyGuidelineBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup leaves this block with id set to that view, so only the first missing view is
    // named.
    missingId: {
      id = R.id.button_accept;
      Button buttonAccept = ViewBindings.findChildViewById(rootView, id);
      if (buttonAccept == null) {
        break missingId;
      }

      id = R.id.button_got_it;
      Button buttonGotIt = ViewBindings.findChildViewById(rootView, id);
      if (buttonGotIt == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.layout_got_it;
      LinearLayout layoutGotIt = ViewBindings.findChildViewById(rootView, id);
      if (layoutGotIt == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new SafetyGuidelineBinding((ConstraintLayout) rootView, buttonAccept, buttonGotIt,
          checkBox, layoutGotIt, toolbar);
    }
    // The resource name includes package and type, which makes the failing id clear in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
