/*
 * Holds typed references to the views of the fragment_about layout so callers can reach them
 * without their own findViewById calls. inflate builds the view tree from that layout and hands
 * the root to bind. bind looks up each required child by id in a fixed order and either returns a
 * binding with every field set or throws. Instances come only from bind, since the constructor is
 * private, and every field is final, so a binding keeps pointing at the same views for its whole
 * life.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvobex.lite.R;

public final class AboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonHelp;

  @NonNull
  public final TextView textAboutSetel;

  @NonNull
  public final TextView textMesraTnc;

  @NonNull
  public final TextView textPrivacyPolicy;

  @NonNull
  public final TextView textSetelTnc;

  @NonNull
  public final TextView textVersion;

  @NonNull
  public final Toolbar toolbar;

  private AboutBinding(@NonNull LinearLayout rootView, @NonNull Button buttonHelp,
      @NonNull TextView textAboutSetel, @NonNull TextView textMesraTnc,
      @NonNull TextView textPrivacyPolicy, @NonNull TextView textSetelTnc,
      @NonNull TextView textVersion, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonHelp = buttonHelp;
    this.textAboutSetel = textAboutSetel;
    this.textMesraTnc = textMesraTnc;
    this.textPrivacyPolicy = textPrivacyPolicy;
    this.textSetelTnc = textSetelTnc;
    this.textVersion = textVersion;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated with attach set to false even when attaching, so parent only supplies
    // layout parameters and the value returned is the layout's own root, which bind needs for its
    // cast.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.button_help;
      Button buttonHelp = ViewBindings.findChildViewById(rootView, id);
      if (buttonHelp == null) {
        break missingId;
      }

      id = R.id.textView_about_setel;
      TextView textAboutSetel = ViewBindings.findChildViewById(rootView, id);
      if (textAboutSetel == null) {
        break missingId;
      }

      id = R.id.textView_mesra_tnc;
      TextView textMesraTnc = ViewBindings.findChildViewById(rootView, id);
      if (textMesraTnc == null) {
        break missingId;
      }

      id = R.id.textView_privacy_policy;
      TextView textPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (textPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.textView_setel_tnc;
      TextView textSetelTnc = ViewBindings.findChildViewById(rootView, id);
      if (textSetelTnc == null) {
        break missingId;
      }

      id = R.id.textView_version;
      TextView textVersion = ViewBindings.findChildViewById(rootView, id);
      if (textVersion == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The lookup result is cast to Toolbar on assignment, so a view with this id of another
      // class throws ClassCastException rather than taking the missing-view path.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a layout whose top view is another type fails
      // with ClassCastException after all children were found.
      return new AboutBinding((LinearLayout) rootView, buttonHelp, textAboutSetel, textMesraTnc,
          textPrivacyPolicy, textSetelTnc, textVersion, toolbar);
    }
    // Example: if only textView_mesra_tnc is absent, id still holds its value when the block is
    // left, and the message ends with the full resource name in the form
    // package:id/textView_mesra_tnc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
