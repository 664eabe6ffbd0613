/*
 * Binds the views of one fragment layout. inflate creates the layout unattached and passes it to
 * bind, which resolves five children by ID in order. It returns an object holding them, or throws
 * naming the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvobex.lite.R;

public final class ActivateMesraFailureBinding implements androidx.viewbinding.ViewBinding {
   private final ConstraintLayout rootView;

   public final Button buttonCta;

   public final LinearLayout layoutSuccess;

   public final TextView textDesc;

   public final TextView textTitle;

   public final Toolbar toolbar;

   /**
    * Private; only bind calls it, after every view has been found.
    */
   private ActivateMesraFailureBinding(ConstraintLayout rootView, Button buttonCta,
         LinearLayout layoutSuccess, TextView textDesc, TextView textTitle,
         Toolbar toolbar) {
      this.rootView = rootView;
      this.buttonCta = buttonCta;
      this.layoutSuccess = layoutSuccess;
      this.textDesc = textDesc;
      this.textTitle = textTitle;
      this.toolbar = toolbar;
   }

   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   /**
    * When attachToParent is true, parent must be non-null, because the view is added with
    * parent.addView after inflating with attachment turned off.
    */
   public static ActivateMesraFailureBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent,
         boolean attachToParent) {
      View root = inflater.inflate(R.layout.fragment_activate_mesra_failure, parent, false);
      if (attachToParent)
         parent.addView(root);
      return ActivateMesraFailureBinding.bind(root);
   }

   /**
    * Lookups run in the order button_cta, layout_success, text_desc, text_title, toolbar. id is
    * updated before each one, so the exception names the first view missing. For example, it names
    * text_desc when the first two views exist and text_desc does not.
    */
   public static ActivateMesraFailureBinding bind(View view) {
      int id = R.id.button_cta;
      Button buttonCta = (Button) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.button_cta);
      if (buttonCta != null) {
         id = R.id.layout_success;
         LinearLayout layoutSuccess = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.layout_success);
         if (layoutSuccess != null) {
            id = R.id.text_desc;
            TextView textDesc = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.text_desc);
            if (textDesc != null) {
               id = R.id.text_title;
               TextView textTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.text_title);
               if (textTitle != null) {
                  id = R.id.toolbar;
                  Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.toolbar);
                  if (toolbar != null) {
                     // The root is cast to ConstraintLayout only after all five children are
                     // found, so a wrong root type surfaces as ClassCastException rather than as
                     // the missing-view message.
                     return new ActivateMesraFailureBinding((ConstraintLayout) view, buttonCta, layoutSuccess, textDesc, textTitle, toolbar);
                  }
               }
            }
         }
      }

      // getResourceName converts the failed id into its readable resource name for the message.
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }
}
