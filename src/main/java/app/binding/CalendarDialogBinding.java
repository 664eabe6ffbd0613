/*
 * Wraps an already inflated calendar dialog layout whose root is a LinearLayout, resolving its
 * apply and reset buttons, button row, calendar view and an included header into final fields. The
 * only entry point is bind, which checks the views one by one and then calls the private
 * constructor. No inflate method is offered, so the caller must inflate the layout first. The
 * header goes through OperatingHoursBinding.bind, so the result holds a nested binding rather than
 * a raw header view.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kizitonwose.calendarview.CalendarView;
import com.dorvobex.lite.R;

public final class CalendarDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final Button applyButton;

  @NonNull
  public final Button resetButton;

  @NonNull
  public final LinearLayout buttonLayout;

  /**
   * Holds the nested binding for the included header, not the header view itself; the header's
   * root and children are reached through OperatingHoursBinding.
   */
  @NonNull
  public final OperatingHoursBinding headerBinding;

  @NonNull
  public final CalendarView calendarView;

  private CalendarDialogBinding(@NonNull LinearLayout root, @NonNull Button applyButton,
      @NonNull Button resetButton, @NonNull LinearLayout buttonLayout,
      @NonNull OperatingHoursBinding headerBinding, @NonNull CalendarView calendarView) {
    this.root = root;
    this.applyButton = applyButton;
    this.resetButton = resetButton;
    this.buttonLayout = buttonLayout;
    this.headerBinding = headerBinding;
    this.calendarView = calendarView;
  }

  /**
   * The return type is narrowed to LinearLayout, so callers need no cast; bind already cast this
   * object when building the binding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CalendarDialogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below with id still
    // set to the ID just tried, while a full pass leaves through the return and skips that code.
    missingId: {
      id = R.id.button_apply;
      Button applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.button_reset;
      Button resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.layout_button;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.layout_header_calendar;
      View layoutHeaderCalendar = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeaderCalendar == null) {
        break missingId;
      }
      // An exception from the nested bind is not caught here, and because this runs before
      // view_calendar is checked, a fault inside the header is reported before a missing calendar
      // view.
      OperatingHoursBinding headerBinding = OperatingHoursBinding.bind(layoutHeaderCalendar);

      id = R.id.view_calendar;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root class throws
      // ClassCastException here even when every child was found.
      return new CalendarDialogBinding((LinearLayout) rootView, applyButton, resetButton,
          buttonLayout, headerBinding, calendarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
