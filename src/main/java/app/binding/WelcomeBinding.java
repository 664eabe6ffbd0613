/*
 * Binds the fragment_welcome layout, rooted in a ScrollView, to four required views. inflate
 * builds the tree and passes the root to bind. bind resolves the ids in order and either returns
 * the complete binding or throws a NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dorvobex.lite.R;

public final class WelcomeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView buttonHelp;

  @NonNull
  public final Button buttonStart;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final TextView textChangeLanguage;

  private WelcomeBinding(@NonNull ScrollView rootView, @NonNull TextView buttonHelp,
      @NonNull Button buttonStart, @NonNull LottieAnimationView lottieAnimationView,
      @NonNull TextView textChangeLanguage) {
    this.rootView = rootView;
    this.buttonHelp = buttonHelp;
    this.buttonStart = buttonStart;
    this.lottieAnimationView = lottieAnimationView;
    this.textChangeLanguage = textChangeLanguage;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so that bind casts the layout's own ScrollView and not parent.
    View root = inflater.inflate(R.layout.fragment_welcome, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.button_help;
      // buttonHelp is held as a TextView, so the view with id button_help may be a plain TextView
      // or any subclass such as Button; the lookup does not require a Button.
      TextView buttonHelp = ViewBindings.findChildViewById(rootView, id);
      if (buttonHelp == null) {
        break missingId;
      }

      id = R.id.button_start;
      Button buttonStart = ViewBindings.findChildViewById(rootView, id);
      if (buttonStart == null) {
        break missingId;
      }

      // This id is lottieAnimationView, in camel case, unlike the other ids here.
      id = R.id.lottieAnimationView;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.textView_change_language;
      TextView textChangeLanguage = ViewBindings.findChildViewById(rootView, id);
      if (textChangeLanguage == null) {
        break missingId;
      }

      // A root that is not a ScrollView makes this cast throw ClassCastException after the four
      // lookups have passed.
      return new WelcomeBinding((ScrollView) rootView, buttonHelp, buttonStart, lottieAnimationView,
          textChangeLanguage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
