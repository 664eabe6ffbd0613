/*
 * Binds the activity_select_language layout: a LinearLayout root, exposed both as getRoot and as
 * the layout field, and a RecyclerView for the language list. The one-argument inflate is for
 * callers with no parent and delegates with null and false. bind casts the root, finds the
 * RecyclerView, and either returns an instance or throws a NullPointerException naming the missing
 * ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvobex.lite.R;

public final class SelectLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView; findChildViewById searches only below the root, so the root is
   * bound by a cast instead of a lookup.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final RecyclerView languageList;

  private SelectLanguageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
      @NonNull RecyclerView languageList) {
    this.rootView = rootView;
    this.layout = layout;
    this.languageList = languageList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes null and false, so the root gets no layout params from a parent and nothing is
   * attached.
   */
  @NonNull
  public static SelectLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectLanguageBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a LinearLayout throws
    // ClassCastException before the RecyclerView is searched.
    LinearLayout layout = (LinearLayout) rootView;

    // recyclerView_language is the only child checked, so a plain if check replaces the labelled
    // block.
    int id = R.id.recyclerView_language;
    RecyclerView languageList = ViewBindings.findChildViewById(rootView, id);
    if (languageList == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new SelectLanguageBinding((LinearLayout) rootView, layout, languageList);
  }
}
