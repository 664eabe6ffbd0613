/*
 * Binds a failure screen whose root is a CoordinatorLayout holding a content ConstraintLayout,
 * title and description texts, a toolbar and a help button. inflate loads the screen's layout
 * resource and passes the result to bind, which resolves five children by ID. The
 * coordinatorLayout field is not looked up like the others: it is the root itself, so it and
 * getRoot refer to one object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.dorvobex.lite.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoyaltyBarcodeScanFailBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final Button buttonHelp;

  public final ConstraintLayout layoutContent;

  /**
   * Not a separate child: bind fills this field by casting the root view, so the layout needs no
   * ID for it.
   */
  public final CoordinatorLayout coordinatorLayout;

  public final TextView textViewDescriptions;

  public final TextView textViewTitle;

  public final Toolbar toolbar;

  private LoyaltyBarcodeScanFailBinding(CoordinatorLayout rootView,
      Button buttonHelp, ConstraintLayout layoutContent,
      CoordinatorLayout coordinatorLayout, TextView textViewDescriptions,
      TextView textViewTitle, Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonHelp = buttonHelp;
    this.layoutContent = layoutContent;
    this.coordinatorLayout = coordinatorLayout;
    this.textViewDescriptions = textViewDescriptions;
    this.textViewTitle = textViewTitle;
    this.toolbar = toolbar;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static LoyaltyBarcodeScanFailBinding inflate(LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mesra_barcode_scan_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root because attaching is done manually above, not by the
    // inflater.
    return bind(root);
  }

  public static LoyaltyBarcodeScanFailBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.button_help;
      Button buttonHelp = ViewBindings.findChildViewById(rootView, id);
      if (buttonHelp == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      // This cast runs before the last three lookups. A root of another type therefore throws
      // ClassCastException even when text_descriptions, text_title or toolbar is also missing.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      // The field is named textViewDescriptions but the ID is text_descriptions, and likewise
      // textViewTitle uses text_title. Renaming either side means keeping this lookup in step.
      id = R.id.text_descriptions;
      TextView textViewDescriptions = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescriptions == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The appcompat Toolbar is expected here. A platform android.widget.Toolbar under this ID is
      // an unrelated class and fails the implicit cast.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new LoyaltyBarcodeScanFailBinding((CoordinatorLayout) rootView, buttonHelp,
          layoutContent, coordinatorLayout, textViewDescriptions, textViewTitle, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
