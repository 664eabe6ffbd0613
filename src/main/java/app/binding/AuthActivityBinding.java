/*
 * Binds an activity layout that holds a fragment container and a layout_loading view. The
 * one-argument inflate is a shortcut for inflating without a parent. bind checks the two children
 * in order before wrapping the root, and throws naming whichever child it did not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.dorvobex.lite.R;

public final class AuthActivityBinding implements androidx.viewbinding.ViewBinding {
   private final ConstraintLayout rootView;

   public final FragmentContainerView fragmentContainerView;

   public final LinearLayout layoutLoading;

   /**
    * Same object as rootView, because bind passes the cast root for both parameters.
    */
   public final ConstraintLayout root;

   private AuthActivityBinding(ConstraintLayout rootView,
         FragmentContainerView fragmentContainerView, LinearLayout layoutLoading,
         ConstraintLayout root) {
      this.rootView = rootView;
      this.fragmentContainerView = fragmentContainerView;
      this.layoutLoading = layoutLoading;
      this.root = root;
   }

   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   /**
    * Passes a null parent with attachToParent false, so the view is created detached and
    * parent.addView is never reached.
    */
   public static AuthActivityBinding inflate(LayoutInflater inflater) {
      return AuthActivityBinding.inflate(inflater, null, false);
   }

   public static AuthActivityBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent,
         boolean attachToParent) {
      View root = inflater.inflate(R.layout.activity_auth, parent, false);
      if (attachToParent)
         parent.addView(root);
      return AuthActivityBinding.bind(root);
   }

   public static AuthActivityBinding bind(View view) {
      int id = R.id.fragmentContainerView;
      FragmentContainerView fragmentContainerView = (FragmentContainerView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.fragmentContainerView);
      if (fragmentContainerView != null) {
         id = R.id.layout_loading;
         LinearLayout layoutLoading = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.layout_loading);
         if (layoutLoading != null) {
            // The root is not found by ID; it is the view handed in, cast to ConstraintLayout,
            // which throws ClassCastException if the layout root is another type.
            ConstraintLayout root = (ConstraintLayout) view;
            return new AuthActivityBinding(root, fragmentContainerView, layoutLoading, root);
         }
      }

      // id still holds fragmentContainerView or layout_loading, whichever lookup failed first.
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }
}
