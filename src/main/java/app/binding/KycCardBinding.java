/*
 * Holds the views of an already inflated card tree: a LinearLayout root with two buttons, an
 * ImageView, a RecyclerView and a title TextView, so callers use fields instead of repeated
 * lookups. The class offers only bind, so the caller inflates the layout and passes its root in.
 * bind looks up each child by id in a fixed order, then either builds the binding or throws.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvobex.lite.R;

public final class KycCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonChatWithUs;

  @NonNull
  public final Button buttonTakePhotoManually;

  @NonNull
  public final ImageView iconCard;

  @NonNull
  public final RecyclerView recyclerDescriptions;

  @NonNull
  public final TextView textTitle;

  private KycCardBinding(@NonNull LinearLayout rootView, @NonNull Button buttonChatWithUs,
      @NonNull Button buttonTakePhotoManually, @NonNull ImageView iconCard,
      @NonNull RecyclerView recyclerDescriptions, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonChatWithUs = buttonChatWithUs;
    this.buttonTakePhotoManually = buttonTakePhotoManually;
    this.iconCard = iconCard;
    this.recyclerDescriptions = recyclerDescriptions;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in field order and stop at the first null. For example, if button_chat_with_us and
   * button_take_photo_manually are found but icon_card is not, id still holds R.id.icon_card when
   * the block is left, so the thrown message carries that resource's full name and the last two
   * ids are never searched.
   */
  @NonNull
  public static KycCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.button_chat_with_us;
      Button buttonChatWithUs = ViewBindings.findChildViewById(rootView, R.id.button_chat_with_us);
      if (buttonChatWithUs == null) {
        break missingId;
      }

      id = R.id.button_take_photo_manually;
      Button buttonTakePhotoManually = ViewBindings.findChildViewById(rootView, R.id.button_take_photo_manually);
      if (buttonTakePhotoManually == null) {
        break missingId;
      }

      id = R.id.icon_card;
      ImageView iconCard = ViewBindings.findChildViewById(rootView, R.id.icon_card);
      if (iconCard == null) {
        break missingId;
      }

      id = R.id.recycler_descriptions;
      RecyclerView recyclerDescriptions = ViewBindings.findChildViewById(rootView, R.id.recycler_descriptions);
      if (recyclerDescriptions == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, R.id.text_title);
      if (textTitle == null) {
        break missingId;
      }

      // The root is cast only after all five children were found, so a root that is not a
      // LinearLayout throws ClassCastException here, not the NullPointerException below.
      return new KycCardBinding((LinearLayout) rootView, buttonChatWithUs, buttonTakePhotoManually,
          iconCard, recyclerDescriptions, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
