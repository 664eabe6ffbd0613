/*
 * Exposes the views of the fragment_topup_webview tree: a ConstraintLayout root with a Toolbar, a
 * WebView, a ProgressBar, a LinearLayout under layout_processing and two buttons. inflate builds
 * the tree and passes its root to bind. bind finds the six children by id in a fixed order and
 * either builds the binding or throws for the first id it cannot find. The fields are final and
 * set once, so the binding keeps returning the same view objects.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvobex.lite.R;

public final class TopupWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonCheckBackLater;

  @NonNull
  public final Button buttonHelp;

  @NonNull
  public final LinearLayout layoutProcessing;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webView;

  private TopupWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonCheckBackLater, @NonNull Button buttonHelp,
      @NonNull LinearLayout layoutProcessing, @NonNull ProgressBar progressBar,
      @NonNull Toolbar toolbar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.buttonCheckBackLater = buttonCheckBackLater;
    this.buttonHelp = buttonHelp;
    this.layoutProcessing = layoutProcessing;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with attach false returns the layout root rather than parent, so bind casts the
   * right view, while a non-null parent still supplies layout params. Adding to parent by hand
   * when attachToParent is true needs parent to be non-null.
   */
  @NonNull
  public static TopupWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_topup_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopupWebviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.button_check_back_later;
      Button buttonCheckBackLater = ViewBindings.findChildViewById(rootView, R.id.button_check_back_later);
      if (buttonCheckBackLater == null) {
        break missingId;
      }

      id = R.id.button_help;
      Button buttonHelp = ViewBindings.findChildViewById(rootView, R.id.button_help);
      if (buttonHelp == null) {
        break missingId;
      }

      id = R.id.layout_processing;
      LinearLayout layoutProcessing = ViewBindings.findChildViewById(rootView, R.id.layout_processing);
      if (layoutProcessing == null) {
        break missingId;
      }

      // Order decides which absence is reported. For example, with both progressBar and webView
      // missing, the break happens here, so the message names progressBar and the WebView is never
      // searched.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, R.id.webView);
      if (webView == null) {
        break missingId;
      }

      return new TopupWebviewBinding((ConstraintLayout) rootView, buttonCheckBackLater, buttonHelp,
          layoutProcessing, progressBar, toolbar, webView);
    }
    // Reached only by a break, when id holds the failed lookup's id. getResourceName turns it into
    // the full resource name placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
