/*
 * Binds a form layout with three inputs (dob, industry, occupation), a step label, a submit button
 * and a toolbar. inflate produces the view detached and delegates to bind. bind fetches nine
 * children by ID, stops at the first absent one, and returns an object exposing them. Each input
 * is exposed as a pair: the TextInputEditText and its custom input layout, held in separate
 * fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.dorvobex.lite.R;
import com.dorvobex.lite.ui.view.SetelTextInputLayout;

public final class KycOtherInfoBinding implements androidx.viewbinding.ViewBinding {
   private final ConstraintLayout rootView;

   public final Button buttonSubmit;

   public final TextInputEditText editDob;

   public final TextInputEditText editIndustry;

   public final TextInputEditText editOccupation;

   public final TextView textStep;

   /**
    * The til fields use the custom input layout type, not TextInputLayout, so the layout must
    * declare that class for these IDs or the casts in bind throw ClassCastException.
    */
   public final SetelTextInputLayout tilDob;

   public final SetelTextInputLayout tilIndustry;

   public final SetelTextInputLayout tilOccupation;

   /**
    * Declared as MaterialToolbar, whereas the other bindings here use the AppCompat Toolbar. The
    * cast in bind requires the view to be this subclass.
    */
   public final MaterialToolbar toolbar;

   private KycOtherInfoBinding(ConstraintLayout rootView, Button buttonSubmit,
         TextInputEditText editDob, TextInputEditText editIndustry,
         TextInputEditText editOccupation, TextView textStep, SetelTextInputLayout tilDob,
         SetelTextInputLayout tilIndustry, SetelTextInputLayout tilOccupation,
         MaterialToolbar toolbar) {
      // Plain assignment; every argument has already been null-checked by bind.
      this.rootView = rootView;
      this.buttonSubmit = buttonSubmit;
      this.editDob = editDob;
      this.editIndustry = editIndustry;
      this.editOccupation = editOccupation;
      this.textStep = textStep;
      this.tilDob = tilDob;
      this.tilIndustry = tilIndustry;
      this.tilOccupation = tilOccupation;
      this.toolbar = toolbar;
   }

   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   /**
    * The inflater never attaches. If attachToParent is true, parent must be non-null, because the
    * view is then added through parent.addView.
    */
   public static KycOtherInfoBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent,
         boolean attachToParent) {
      View root = inflater.inflate(R.layout.fragment_kyc_other_info, parent, false);
      if (attachToParent)
         parent.addView(root);
      return KycOtherInfoBinding.bind(root);
   }

   /**
    * Nine lookups run in a fixed order: button_submit, the three edit fields, text_step, the three
    * til layouts, then toolbar. id is reassigned before each one, so a layout that lacks
    * til_industry reports til_industry even if toolbar is also absent, because checking stops at
    * the first failure.
    */
   public static KycOtherInfoBinding bind(View view) {
      int id = R.id.button_submit;
      Button buttonSubmit = (Button) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.button_submit);
      if (buttonSubmit != null) {
         id = R.id.edit_dob;
         TextInputEditText editDob = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.edit_dob);
         if (editDob != null) {
            id = R.id.edit_industry;
            TextInputEditText editIndustry = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.edit_industry);
            if (editIndustry != null) {
               id = R.id.edit_occupation;
               TextInputEditText editOccupation = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.edit_occupation);
               if (editOccupation != null) {
                  id = R.id.text_step;
                  TextView textStep = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.text_step);
                  if (textStep != null) {
                     id = R.id.til_dob;
                     SetelTextInputLayout tilDob = (SetelTextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.til_dob);
                     if (tilDob != null) {
                        id = R.id.til_industry;
                        SetelTextInputLayout tilIndustry = (SetelTextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.til_industry);
                        if (tilIndustry != null) {
                           id = R.id.til_occupation;
                           SetelTextInputLayout tilOccupation = (SetelTextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.til_occupation);
                           if (tilOccupation != null) {
                              id = R.id.toolbar;
                              MaterialToolbar toolbar = (MaterialToolbar) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.toolbar);
                              if (toolbar != null) {
                                 // The root cast happens last, so a root that is not a
                                 // ConstraintLayout fails here with ClassCastException only after
                                 // all nine children are found.
                                 return new KycOtherInfoBinding((ConstraintLayout) view, buttonSubmit, editDob, editIndustry, editOccupation, textStep, tilDob, tilIndustry, tilOccupation, toolbar);
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // The message carries the resource name of whichever lookup returned null first.
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }
}
