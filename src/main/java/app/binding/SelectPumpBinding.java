/*
 * Binds the fragment_select_pump layout, whose root is a CoordinatorLayout containing eight
 * required views, among them a MotionLayout header and a RecyclerView. inflate creates the tree
 * without attaching it, optionally adds it to the parent and calls bind. bind finds each view by
 * resource ID under the root and either returns a complete binding or throws NullPointerException
 * naming the first ID it missed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SelectPumpBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final Button buttonHelp;

  /**
   * Looked up as R.id.layout_header. The MotionLayout type is enforced by the assignment cast, so
   * a different view class there throws ClassCastException.
   */
  public final MotionLayout layoutHeader;

  /**
   * Some field names reverse their IDs: this field is R.id.recyclerView_pumps, and stationNameText
   * is R.id.textView_station_name.
   */
  public final RecyclerView pumpsRecyclerView;

  public final TextView stationNameText;

  public final TextView textViewTitle;

  public final Toolbar toolbar;

  /**
   * This and viewMarginBottom are plain View fields, so they accept any view class found under
   * view_collapsible and view_margin_bottom.
   */
  public final View viewCollapsible;

  public final View viewMarginBottom;

  private SelectPumpBinding(CoordinatorLayout rootView, Button buttonHelp, MotionLayout layoutHeader,
      RecyclerView pumpsRecyclerView, TextView stationNameText, TextView textViewTitle,
      Toolbar toolbar, View viewCollapsible, View viewMarginBottom) {
    this.rootView = rootView;
    this.buttonHelp = buttonHelp;
    this.layoutHeader = layoutHeader;
    this.pumpsRecyclerView = pumpsRecyclerView;
    this.stationNameText = stationNameText;
    this.textViewTitle = textViewTitle;
    this.toolbar = toolbar;
    this.viewCollapsible = viewCollapsible;
    this.viewMarginBottom = viewMarginBottom;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * id is reassigned before each of the eight lookups and left unchanged by a failed one, so after
   * the break it names the view that was absent. Example: with the help button, header and list
   * present but textView_station_name missing, the fourth check breaks. The remaining four IDs are
   * never searched.
   */
  public static SelectPumpBinding bind(View rootView) {
    int id;
    missingId: {
      id = com.dorvobex.lite.R.id.button_help;
      Button buttonHelp = ViewBindings.findChildViewById(rootView, id);
      if (buttonHelp == null) {
        break missingId;
      }

      id = com.dorvobex.lite.R.id.layout_header;
      MotionLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = com.dorvobex.lite.R.id.recyclerView_pumps;
      RecyclerView pumpsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (pumpsRecyclerView == null) {
        break missingId;
      }

      id = com.dorvobex.lite.R.id.textView_station_name;
      TextView stationNameText = ViewBindings.findChildViewById(rootView, id);
      if (stationNameText == null) {
        break missingId;
      }

      id = com.dorvobex.lite.R.id.textView_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = com.dorvobex.lite.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = com.dorvobex.lite.R.id.view_collapsible;
      View viewCollapsible = ViewBindings.findChildViewById(rootView, id);
      if (viewCollapsible == null) {
        break missingId;
      }

      id = com.dorvobex.lite.R.id.view_margin_bottom;
      View viewMarginBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewMarginBottom == null) {
        break missingId;
      }

      // The CoordinatorLayout cast covers the root only. Children were type-checked by their own
      // assignments above.
      return new SelectPumpBinding((CoordinatorLayout) rootView, buttonHelp, layoutHeader,
          pumpsRecyclerView, stationNameText, textViewTitle, toolbar, viewCollapsible,
          viewMarginBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with attachToRoot false so bind gets the layout root, not parent. attachToParent true
   * then adds it and requires a non-null parent.
   */
  public static SelectPumpBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(com.dorvobex.lite.R.layout.fragment_select_pump, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
