/*
 * Binds the help screen built from fragment_help: a LinearLayout root with a chat button, three
 * text views, a toolbar and a divider. inflate creates the tree and delegates to bind. bind fills
 * the final fields in one pass, or throws NullPointerException naming the first required id it
 * cannot find.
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

import com.dorvobex.lite.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button chatWithUsButton;

  @NonNull
  public final TextView chatHoursText;

  @NonNull
  public final TextView faqText;

  @NonNull
  public final TextView howToUseText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Kept as a plain View because bind needs only its presence, not any specific subclass, so any
   * view class under view_bottom_divider binds.
   */
  @NonNull
  public final View bottomDivider;

  /**
   * Private; bind is the sole caller and passes only views it has already found.
   */
  private HelpBinding(@NonNull LinearLayout rootView, @NonNull Button chatWithUsButton,
      @NonNull TextView chatHoursText, @NonNull TextView faqText, @NonNull TextView howToUseText,
      @NonNull Toolbar toolbar, @NonNull View bottomDivider) {
    this.rootView = rootView;
    this.chatWithUsButton = chatWithUsButton;
    this.chatHoursText = chatHoursText;
    this.faqText = faqText;
    this.howToUseText = howToUseText;
    this.toolbar = toolbar;
    this.bottomDivider = bottomDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflation never attaches directly. When attachToParent is true, the root is added with addView
   * afterward, so parent must be non-null in that case. The returned binding wraps the new root
   * either way.
   */
  @NonNull
  public static HelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Six lookups in field order; the first null ends the labeled block with id set to that view,
   * skipping construction.
   */
  @NonNull
  public static HelpBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.button_chat_with_us;
      Button chatWithUsButton = ViewBindings.findChildViewById(rootView, id);
      if (chatWithUsButton == null) {
        break missingId;
      }

      id = R.id.textView_chat_hours;
      TextView chatHoursText = ViewBindings.findChildViewById(rootView, id);
      if (chatHoursText == null) {
        break missingId;
      }

      id = R.id.textView_faq;
      TextView faqText = ViewBindings.findChildViewById(rootView, id);
      if (faqText == null) {
        break missingId;
      }

      id = R.id.textView_how_to_use;
      TextView howToUseText = ViewBindings.findChildViewById(rootView, id);
      if (howToUseText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the inflated root is not a LinearLayout, after
      // all six children have been found.
      return new HelpBinding((LinearLayout) rootView, chatWithUsButton, chatHoursText, faqText,
          howToUseText, toolbar, bottomDivider);
    }
    // Builds the error text from the resource name of the id that failed, for example a name
    // ending in id/textView_faq when that view is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
