/*
 * Binds the layout_date_header layout, a LinearLayout root with one required text view,
 * textView_month_year. inflate creates the views and passes the root to bind, which either returns
 * the binding or throws a NullPointerException naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvobex.lite.R;

public final class DateHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textMonthYear;

  private DateHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView textMonthYear) {
    this.rootView = rootView;
    this.textMonthYear = textMonthYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DateHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_date_header, parent, false);
    // Attaching happens after inflation, so the root handed to bind is the layout's root and not
    // parent; parent must be non-null here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DateHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.textView_month_year;
      TextView textMonthYear = ViewBindings.findChildViewById(rootView, id);
      if (textMonthYear == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new DateHeaderBinding((LinearLayout) rootView, textMonthYear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
