/*
 * Binds one item layout made of a chevron image, subtitle text, title text and a divider. inflate
 * creates the item detached, optionally attaches it, and hands it to bind. bind resolves the four
 * children by ID and then wraps the ConstraintLayout root, or throws naming the first child it
 * could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvobex.lite.R;

public final class InboxMessageItemBinding implements androidx.viewbinding.ViewBinding {
   private final ConstraintLayout rootView;

   public final ImageView imageChevronRight;

   public final TextView textSubtitle;

   public final TextView textTitle;

   /**
    * Typed as plain View, so any view class with this ID satisfies bind; no cast is applied to it.
    */
   public final View viewDivider;

   private InboxMessageItemBinding(ConstraintLayout rootView, ImageView imageChevronRight,
         TextView textSubtitle, TextView textTitle, View viewDivider) {
      this.rootView = rootView;
      this.imageChevronRight = imageChevronRight;
      this.textSubtitle = textSubtitle;
      this.textTitle = textTitle;
      this.viewDivider = viewDivider;
   }

   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   /**
    * With attachToParent false, the parent may be null and at most supplies layout parameters.
    * With attachToParent true it must be non-null, since addView is called on it.
    */
   public static InboxMessageItemBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent,
         boolean attachToParent) {
      View root = inflater.inflate(R.layout.item_inbox_message, parent, false);
      if (attachToParent)
         parent.addView(root);
      return InboxMessageItemBinding.bind(root);
   }

   /**
    * Checks run in the order chevron image, subtitle, title, divider. The title and chevron use
    * the textView_ and imageView_ prefixed IDs, so renaming those layout IDs means updating these
    * lookups. If only the divider is missing, id ends as view_divider and that name appears in the
    * message.
    */
   public static InboxMessageItemBinding bind(View view) {
      int id = R.id.imageView_chevron_right;
      ImageView imageChevronRight = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.imageView_chevron_right);
      if (imageChevronRight != null) {
         id = R.id.text_subtitle;
         TextView textSubtitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.text_subtitle);
         if (textSubtitle != null) {
            id = R.id.textView_title;
            TextView textTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.textView_title);
            if (textTitle != null) {
               id = R.id.view_divider;
               View viewDivider = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.view_divider);
               if (viewDivider != null) {
                  return new InboxMessageItemBinding((ConstraintLayout) view, imageChevronRight, textSubtitle, textTitle, viewDivider);
               }
            }
         }
      }

      // Reached when any of the four lookups fails; the message uses the resource name of the last
      // id assigned.
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }
}
