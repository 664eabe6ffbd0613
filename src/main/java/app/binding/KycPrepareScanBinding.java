/*
 * Binds a scan-preparation view tree made of a guideline, a toolbar with its own button, three
 * texts and an embedded permission panel that has its own binding. The class offers only bind and
 * no inflate, so an instance can only come from a view tree that already exists, such as the
 * included layout that KycScanIdGuideBinding resolves. bind checks the ids in a fixed order and
 * throws on the first one that is missing.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.dorvobex.lite.R;

public final class KycPrepareScanBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * The field is named gl, but its view id is gl_bottom, as the lookup in bind shows.
   */
  @NonNull
  public final Guideline gl;

  /**
   * Holds a nested binding rather than a View; the included panel's root is reached through its
   * getRoot().
   */
  @NonNull
  public final NoCameraPermissionBinding layoutDisablePermission;

  @NonNull
  public final TextView textScanHelp;

  @NonNull
  public final TextView textScanSide;

  @NonNull
  public final TextView textStep;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ImageButton toolbarButton;

  private KycPrepareScanBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline gl,
      @NonNull NoCameraPermissionBinding layoutDisablePermission, @NonNull TextView textScanHelp,
      @NonNull TextView textScanSide, @NonNull TextView textStep, @NonNull MaterialToolbar toolbar,
      @NonNull ImageButton toolbarButton) {
    this.rootView = rootView;
    this.gl = gl;
    this.layoutDisablePermission = layoutDisablePermission;
    this.textScanHelp = textScanHelp;
    this.textScanSide = textScanSide;
    this.textStep = textStep;
    this.toolbar = toolbar;
    this.toolbarButton = toolbarButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KycPrepareScanBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks straight out of this labelled block to the error path. id always
    // holds the id of the view that failed.
    missingId: {
      id = R.id.gl_bottom;
      Guideline gl = ViewBindings.findChildViewById(rootView, id);
      if (gl == null) {
        break missingId;
      }

      id = R.id.layout_disable_permission;
      // The include is first found as a plain View and null-checked, so a missing include reports
      // layout_disable_permission. Only then is it passed to NoCameraPermissionBinding.bind, which
      // handles the panel's own children before text_scan_help and the later ids are looked up.
      View layoutDisablePermission = ViewBindings.findChildViewById(rootView, id);
      if (layoutDisablePermission == null) {
        break missingId;
      }
      NoCameraPermissionBinding binding_layoutDisablePermission = NoCameraPermissionBinding.bind(layoutDisablePermission);

      id = R.id.text_scan_help;
      TextView textScanHelp = ViewBindings.findChildViewById(rootView, id);
      if (textScanHelp == null) {
        break missingId;
      }

      id = R.id.text_scan_side;
      TextView textScanSide = ViewBindings.findChildViewById(rootView, id);
      if (textScanSide == null) {
        break missingId;
      }

      id = R.id.text_step;
      TextView textStep = ViewBindings.findChildViewById(rootView, id);
      if (textStep == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_button;
      ImageButton toolbarButton = ViewBindings.findChildViewById(rootView, id);
      if (toolbarButton == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout. When this binding is built from
      // KycScanIdGuideBinding, that means the root of the included layout.
      return new KycPrepareScanBinding((ConstraintLayout) rootView, gl,
          binding_layoutDisablePermission, textScanHelp, textScanSide, textStep, toolbar,
          toolbarButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
