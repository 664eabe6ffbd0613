/*
 * Wraps an already inflated view. There is no inflate method, so callers pass an existing view to
 * bind, which finds fourteen children by ID in a fixed order and returns an object exposing them.
 * The children are a Flow helper, an arrow image, two separators, start-date, end-date and helper
 * texts, and one TextView per weekday. Like the other bindings it keeps only final references to
 * the views it was given, so it must be bound again for any new view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvobex.lite.R;

public final class OperatingHoursBinding implements androidx.viewbinding.ViewBinding {
   private final ConstraintLayout rootView;

   /**
    * A ConstraintLayout Flow helper; bind still requires it to be present as a child with this ID
    * like any drawn view.
    */
   public final Flow flowContainerLabel;

   public final ImageView imageArrow;

   /**
    * separator and separatorBottom are plain View references with no cast, so any view type with
    * these IDs is accepted.
    */
   public final View separator;

   public final View separatorBottom;

   public final TextView textEndDate;

   public final TextView textFriday;

   public final TextView textHelper;

   public final TextView textMonday;

   public final TextView textSaturday;

   public final TextView textStartDate;

   public final TextView textSunday;

   public final TextView textThursday;

   public final TextView textTuesday;

   public final TextView textWednesday;

   /**
    * Parameter order here matches the new call in bind, which follows alphabetical ID order rather
    * than weekday order. Swapping two TextView arguments would still compile but would wire, for
    * example, the Friday view into textMonday.
    */
   private OperatingHoursBinding(ConstraintLayout rootView, Flow flowContainerLabel,
         ImageView imageArrow, View separator, View separatorBottom,
         TextView textEndDate, TextView textFriday, TextView textHelper,
         TextView textMonday, TextView textSaturday, TextView textStartDate,
         TextView textSunday, TextView textThursday, TextView textTuesday,
         TextView textWednesday) {
      // Each field is assigned exactly once; the binding offers no way to rebind to another tree.
      this.rootView = rootView;
      this.flowContainerLabel = flowContainerLabel;
      this.imageArrow = imageArrow;
      this.separator = separator;
      this.separatorBottom = separatorBottom;
      this.textEndDate = textEndDate;
      this.textFriday = textFriday;
      this.textHelper = textHelper;
      this.textMonday = textMonday;
      this.textSaturday = textSaturday;
      this.textStartDate = textStartDate;
      this.textSunday = textSunday;
      this.textThursday = textThursday;
      this.textTuesday = textTuesday;
      this.textWednesday = textWednesday;
   }

   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   /**
    * Checks run in alphabetical ID order. Example: if the first six children are found and
    * text_helper is missing, id is left as text_helper, the exception names it, and the weekday
    * views after it are never looked up. Only the first missing ID is ever reported.
    */
   public static OperatingHoursBinding bind(View view) {
      int id = R.id.flow_container_label;
      Flow flowContainerLabel = (Flow) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.flow_container_label);
      if (flowContainerLabel != null) {
         id = R.id.image_arrow;
         ImageView imageArrow = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.image_arrow);
         if (imageArrow != null) {
            id = R.id.separator;
            // findChildViewById already returns View, so no cast is needed for the two separators.
            View separator = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.separator);
            if (separator != null) {
               id = R.id.separator_bottom;
               View separatorBottom = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.separator_bottom);
               if (separatorBottom != null) {
                  id = R.id.text_end_date;
                  TextView textEndDate = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.text_end_date);
                  if (textEndDate != null) {
                     id = R.id.text_friday;
                     TextView textFriday = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.text_friday);
                     if (textFriday != null) {
                        id = R.id.text_helper;
                        TextView textHelper = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.text_helper);
                        if (textHelper != null) {
                           id = R.id.text_monday;
                           // Weekday views are fetched in alphabetical order (friday, monday,
                           // saturday, sunday, thursday, tuesday, wednesday), so a missing weekday
                           // is found in that order rather than calendar order.
                           TextView textMonday = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.text_monday);
                           if (textMonday != null) {
                              id = R.id.text_saturday;
                              TextView textSaturday = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.text_saturday);
                              if (textSaturday != null) {
                                 id = R.id.text_start_date;
                                 TextView textStartDate = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.text_start_date);
                                 if (textStartDate != null) {
                                    id = R.id.text_sunday;
                                    TextView textSunday = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.text_sunday);
                                    if (textSunday != null) {
                                       id = R.id.text_thursday;
                                       TextView textThursday = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.text_thursday);
                                       if (textThursday != null) {
                                          id = R.id.text_tuesday;
                                          TextView textTuesday = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.text_tuesday);
                                          if (textTuesday != null) {
                                             id = R.id.text_wednesday;
                                             TextView textWednesday = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.text_wednesday);
                                             if (textWednesday != null) {
                                                // All fourteen children and the root are passed in.
                                                // The root cast to ConstraintLayout throws
                                                // ClassCastException if the view given to bind is
                                                // another type.
                                                return new OperatingHoursBinding((ConstraintLayout) view, flowContainerLabel, imageArrow, separator, separatorBottom, textEndDate, textFriday, textHelper, textMonday, textSaturday, textStartDate, textSunday, textThursday, textTuesday, textWednesday);
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // getResourceName resolves id through the resources of the given view, so the message shows
      // the readable package-qualified name of the missing ID.
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }
}
