/*
 * Binds a top-up success screen with a ConstraintLayout root: a toolbar, a success message, and
 * done and help buttons. inflate loads the screen's layout, optionally adds it to the parent and
 * then calls bind, which resolves the four children or throws NullPointerException naming the
 * first missing ID. All references are final, so a binding always points at the views found when
 * it was built.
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

import com.dorvobex.lite.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TopupBankSuccessBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button buttonDone;

  public final Button buttonHelp;

  public final TextView textViewTopupSuccessMessage;

  public final Toolbar toolbar;

  private TopupBankSuccessBinding(ConstraintLayout rootView, Button buttonDone,
      Button buttonHelp, TextView textViewTopupSuccessMessage,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonDone = buttonDone;
    this.buttonHelp = buttonHelp;
    this.textViewTopupSuccessMessage = textViewTopupSuccessMessage;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TopupBankSuccessBinding inflate(LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled after inflation so that bind is given the inflated root rather
    // than the parent. A true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_topup_bank_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TopupBankSuccessBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.button_done;
      Button buttonDone = ViewBindings.findChildViewById(rootView, id);
      if (buttonDone == null) {
        break missingId;
      }

      id = R.id.button_help;
      Button buttonHelp = ViewBindings.findChildViewById(rootView, id);
      if (buttonHelp == null) {
        break missingId;
      }

      id = R.id.textView_topup_success_message;
      TextView textViewTopupSuccessMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewTopupSuccessMessage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The appcompat Toolbar is expected here. A platform android.widget.Toolbar under this ID
      // fails the implicit cast with ClassCastException.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast comes after all four lookups, so a missing child is reported before a wrong
      // root class.
      return new TopupBankSuccessBinding((ConstraintLayout) rootView, buttonDone, buttonHelp,
          textViewTopupSuccessMessage, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
