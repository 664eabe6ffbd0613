/*
 * Holds typed references to the six child views of a fuel-type row whose root is a
 * ConstraintLayout: an icon, two LinearLayout containers and three text views. inflate builds the
 * row from item_fuel_type and passes it to bind, which resolves each child by id in a fixed order.
 * bind either returns a binding with every field filled or throws, so no field is left null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvobex.lite.R;

public final class ItemFuelTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView fuelColorIcon;

  @NonNull
  public final LinearLayout currentQuotaLayout;

  @NonNull
  public final LinearLayout quotaUsedLayout;

  @NonNull
  public final TextView currentQuota;

  @NonNull
  public final TextView fuelName;

  @NonNull
  public final TextView quotaUsed;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ItemFuelTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView fuelColorIcon, @NonNull LinearLayout currentQuotaLayout,
      @NonNull LinearLayout quotaUsedLayout, @NonNull TextView currentQuota,
      @NonNull TextView fuelName, @NonNull TextView quotaUsed) {
    this.rootView = rootView;
    this.fuelColorIcon = fuelColorIcon;
    this.currentQuotaLayout = currentQuotaLayout;
    this.quotaUsedLayout = quotaUsedLayout;
    this.currentQuota = currentQuota;
    this.fuelName = fuelName;
    this.quotaUsed = quotaUsed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFuelTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params; addView below attaches the row only
    // when asked, and bind runs on the same root either way.
    View root = inflater.inflate(R.layout.item_fuel_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFuelTypeBinding bind(@NonNull View rootView) {
    int id;
    // Checks run from the icon to quotaUsed, and id is reassigned before each search, so on a
    // break it holds the first missing id; for example, if only textView_fuel_name is absent, the
    // four earlier lookups succeed and the message names that id.
    missingId: {
      id = R.id.imageView_fuel_color_icon;
      ImageView fuelColorIcon = ViewBindings.findChildViewById(rootView, id);
      if (fuelColorIcon == null) {
        break missingId;
      }

      id = R.id.layout_current_quota;
      LinearLayout currentQuotaLayout = ViewBindings.findChildViewById(rootView, id);
      if (currentQuotaLayout == null) {
        break missingId;
      }

      id = R.id.layout_quota_used;
      LinearLayout quotaUsedLayout = ViewBindings.findChildViewById(rootView, id);
      if (quotaUsedLayout == null) {
        break missingId;
      }

      id = R.id.textView_current_quota;
      TextView currentQuota = ViewBindings.findChildViewById(rootView, id);
      if (currentQuota == null) {
        break missingId;
      }

      id = R.id.textView_fuel_name;
      TextView fuelName = ViewBindings.findChildViewById(rootView, id);
      if (fuelName == null) {
        break missingId;
      }

      id = R.id.textView_quota_used;
      TextView quotaUsed = ViewBindings.findChildViewById(rootView, id);
      if (quotaUsed == null) {
        break missingId;
      }

      return new ItemFuelTypeBinding((ConstraintLayout) rootView, fuelColorIcon, currentQuotaLayout,
          quotaUsedLayout, currentQuota, fuelName, quotaUsed);
    }
    // getResourceName turns the int id into its package:type/entry form, which gives a readable
    // name in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
