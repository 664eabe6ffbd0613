/*
 * Binds the item_language layout, a ConstraintLayout root holding one TextView. inflate builds the
 * layout and passes its root to bind, which finds that text view or throws a NullPointerException
 * naming the missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvobex.lite.R;

public final class LanguageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView languageName;

  private LanguageItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView languageName) {
    this.rootView = rootView;
    this.languageName = languageName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the inflater return the item root; a true attachToParent
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageItemBinding bind(@NonNull View rootView) {
    // With a single required child, a plain if check stands in for the labelled block; a missing
    // view throws before the ConstraintLayout cast is reached.
    int id = R.id.textView_language_name;
    TextView languageName = ViewBindings.findChildViewById(rootView, id);
    if (languageName == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LanguageItemBinding((ConstraintLayout) rootView, languageName);
  }
}
