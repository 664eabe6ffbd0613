/*
 * Wraps an already inflated tree whose root is a ConstraintLayout holding a MaterialToolbar, a
 * description TextView and a TextView stored as buttonEnableCamera. Only bind is offered, so the
 * caller inflates the layout and passes its root. bind resolves the three children by id in order
 * and builds the binding or throws naming the first one missing.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.dorvobex.lite.R;

public final class NoCameraPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a TextView, not a Button, so only TextView and View methods such as setText and
   * setOnClickListener are available through this field.
   */
  @NonNull
  public final TextView buttonEnableCamera;

  @NonNull
  public final TextView textEnableCameraDescription;

  @NonNull
  public final MaterialToolbar toolbarNoPermission;

  private NoCameraPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonEnableCamera, @NonNull TextView textEnableCameraDescription,
      @NonNull MaterialToolbar toolbarNoPermission) {
    this.rootView = rootView;
    this.buttonEnableCamera = buttonEnableCamera;
    this.textEnableCameraDescription = textEnableCameraDescription;
    this.toolbarNoPermission = toolbarNoPermission;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoCameraPermissionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.button_enable_camera;
      TextView buttonEnableCamera = ViewBindings.findChildViewById(rootView, R.id.button_enable_camera);
      if (buttonEnableCamera == null) {
        break missingId;
      }

      id = R.id.text_enable_camera_description;
      TextView textEnableCameraDescription = ViewBindings.findChildViewById(rootView, R.id.text_enable_camera_description);
      if (textEnableCameraDescription == null) {
        break missingId;
      }

      id = R.id.toolbar_no_permission;
      MaterialToolbar toolbarNoPermission = ViewBindings.findChildViewById(rootView, R.id.toolbar_no_permission);
      if (toolbarNoPermission == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed. A root that is not a
      // ConstraintLayout throws ClassCastException here instead of the NullPointerException below.
      return new NoCameraPermissionBinding((ConstraintLayout) rootView, buttonEnableCamera,
          textEnableCameraDescription, toolbarNoPermission);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
