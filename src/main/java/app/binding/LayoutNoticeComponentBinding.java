/*
 * Gives typed access to the layout_notice_component layout, whose MaterialCardView root contains a
 * ConstraintLayout, a message text and a left border view. bind casts the root first, then looks
 * up the three children by ID, returning a binding or throwing with the first missing ID's name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.dorvobex.lite.R;

public final class LayoutNoticeComponentBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Refers to the same object as rootView, so cardView and getRoot give the same view.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ConstraintLayout layoutNoticeComponent;

  @NonNull
  public final TextView textViewMessage;

  /**
   * Plain View, so any view type with this ID passes.
   */
  @NonNull
  public final View viewLeftBorder;

  private LayoutNoticeComponentBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardView, @NonNull ConstraintLayout layoutNoticeComponent,
      @NonNull TextView textViewMessage, @NonNull View viewLeftBorder) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.layoutNoticeComponent = layoutNoticeComponent;
    this.textViewMessage = textViewMessage;
    this.viewLeftBorder = viewLeftBorder;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoticeComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_notice_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoticeComponentBinding bind(@NonNull View rootView) {
    // The cast happens before the labelled block, so a root that is not a MaterialCardView throws
    // ClassCastException before any child lookup and never reaches the missing-ID message.
    MaterialCardView cardView = (MaterialCardView) rootView;

    int id;
    missingId: {
      // If layout_notice_component is absent, id still holds it at the break, and textView_message
      // and view_left_border are never looked up.
      id = R.id.layout_notice_component;
      ConstraintLayout layoutNoticeComponent = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoticeComponent == null) {
        break missingId;
      }

      id = R.id.textView_message;
      TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      id = R.id.view_left_border;
      View viewLeftBorder = ViewBindings.findChildViewById(rootView, id);
      if (viewLeftBorder == null) {
        break missingId;
      }

      // Casts rootView again; it is the same object as cardView.
      return new LayoutNoticeComponentBinding((MaterialCardView) rootView, cardView,
          layoutNoticeComponent, textViewMessage, viewLeftBorder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
