/*
 * Gives typed access to the views of one fragment layout. inflate creates the layout without
 * attaching it, optionally adds it to a parent, then hands the root to bind. bind looks up each
 * required child by ID in a fixed order and stops at the first one that is absent; otherwise it
 * builds an instance whose fields point at the views it found. The object keeps only these final
 * references, so it describes just the view tree it was bound to, and a layout inflated again
 * needs a new binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dorvobex.lite.R;
import com.dorvobex.lite.ui.view.SetelTextInputLayout;

public final class ActivateMesraCardBinding implements androidx.viewbinding.ViewBinding {
   /**
    * Returned by getRoot; it is the same object as coordinatorLayout, because bind casts the given
    * view once and passes it for both parameters.
    */
   private final CoordinatorLayout rootView;

   public final AppBarLayout appBarLayout;

   public final TextView buttonActivate;

   public final Button buttonHelp;

   public final CollapsingToolbarLayout collapsingToolbarLayout;

   /**
    * Refers to the root view itself rather than a child found by ID, so it is identical to what
    * getRoot returns.
    */
   public final CoordinatorLayout coordinatorLayout;

   public final TextInputEditText textIdNumber;

   public final TextInputEditText textIdType;

   public final TextInputLayout tilIdNumber;

   /**
    * Declared with the custom input layout type, so the view with this ID must be that class or a
    * subclass, or the cast in bind throws ClassCastException.
    */
   public final SetelTextInputLayout tilIdType;

   public final Toolbar toolbar;

   /**
    * Private, so instances come only from bind, which has already checked every argument for null.
    */
   private ActivateMesraCardBinding(CoordinatorLayout rootView, AppBarLayout appBarLayout,
         TextView buttonActivate, Button buttonHelp, CollapsingToolbarLayout collapsingToolbarLayout,
         CoordinatorLayout coordinatorLayout, TextInputEditText textIdNumber,
         TextInputEditText textIdType, TextInputLayout tilIdNumber, SetelTextInputLayout tilIdType,
         Toolbar toolbar) {
      this.rootView = rootView;
      this.appBarLayout = appBarLayout;
      this.buttonActivate = buttonActivate;
      this.buttonHelp = buttonHelp;
      this.collapsingToolbarLayout = collapsingToolbarLayout;
      this.coordinatorLayout = coordinatorLayout;
      this.textIdNumber = textIdNumber;
      this.textIdType = textIdType;
      this.tilIdNumber = tilIdNumber;
      this.tilIdType = tilIdType;
      this.toolbar = toolbar;
   }

   @Override
   public CoordinatorLayout getRoot() {
      return this.rootView;
   }

   /**
    * The inflater is told not to attach, so a non-null parent only supplies layout parameters.
    * Attaching is then done by hand when attachToParent is true, which needs a non-null parent
    * because addView is called on it.
    */
   public static ActivateMesraCardBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.fragment_activate_mesra_card, parent, false);
      if (attachToParent)
         parent.addView(root);
      return ActivateMesraCardBinding.bind(root);
   }

   /**
    * Each lookup first stores its ID in id, so when a lookup returns null the nested ifs fall
    * through with id still naming that view. Example: if appbarLayout and button_activate are
    * found but button_help is not, the exception message ends with the resource name of
    * button_help, and the later views are never looked up.
    */
   public static ActivateMesraCardBinding bind(View view) {
      int id = R.id.appbarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.appbarLayout);
      if (appBarLayout != null) {
         id = R.id.button_activate;
         TextView buttonActivate = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.button_activate);
         if (buttonActivate != null) {
            id = R.id.button_help;
            Button buttonHelp = (Button) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.button_help);
            if (buttonHelp != null) {
               id = R.id.collapsingToolbarLayout;
               CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.collapsingToolbarLayout);
               if (collapsingToolbarLayout != null) {
                  // The root is cast here rather than looked up by ID. A root that is not a
                  // CoordinatorLayout throws ClassCastException at this point, after the first
                  // four lookups have passed.
                  CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;
                  id = R.id.text_id_number;
                  TextInputEditText textIdNumber = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.text_id_number);
                  if (textIdNumber != null) {
                     id = R.id.text_id_type;
                     TextInputEditText textIdType = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.text_id_type);
                     if (textIdType != null) {
                        id = R.id.til_id_number;
                        TextInputLayout tilIdNumber = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.til_id_number);
                        if (tilIdNumber != null) {
                           id = R.id.til_id_type;
                           SetelTextInputLayout tilIdType = (SetelTextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.til_id_type);
                           if (tilIdType != null) {
                              id = R.id.toolbar;
                              Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.toolbar);
                              if (toolbar != null) {
                                 // coordinatorLayout is passed twice, once as the private root and
                                 // once as the public field.
                                 return new ActivateMesraCardBinding(coordinatorLayout, appBarLayout, buttonActivate, buttonHelp, collapsingToolbarLayout, coordinatorLayout, textIdNumber, textIdType, tilIdNumber, tilIdType, toolbar);
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only when some lookup returned null. getResourceName turns the numeric ID into its
      // package:type/name form, so the message shows the ID as it is written in the layout.
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }
}
