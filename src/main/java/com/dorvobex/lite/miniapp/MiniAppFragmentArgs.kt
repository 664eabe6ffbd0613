/*
 * Rebuilds the fragment's single required navigation argument, stored under the key
 * "miniAppArgument", from either a Bundle or a SavedStateHandle. Both paths apply the same checks
 * and throw instead of returning when the value is unusable: IllegalArgumentException if the key
 * is absent or holds null, UnsupportedOperationException if MiniAppArgument is neither Parcelable
 * nor Serializable.
 */
package com.dorvobex.lite.miniapp

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.dorvobex.lite.data.dataclass.MiniAppArgument
import java.io.Serializable

/**
 * NavArgs class. This class provides compile-time type-safety when passing data between
 * Destinations
 */
data class MiniAppFragmentArgs(
    val miniAppArgument: MiniAppArgument,
) : NavArgs {

  companion object {

    @JvmStatic
    fun fromBundle(bundle: Bundle): MiniAppFragmentArgs {
        // Set before reading so that a parcelled MiniAppArgument is unmarshalled with this app's
        // class loader and its class can be found.
        bundle.classLoader = MiniAppFragmentArgs::class.java.classLoader
      val __miniAppArgument : MiniAppArgument?
      if (bundle.containsKey("miniAppArgument")) {
        // Checked at runtime by reflection; the outcome depends only on how MiniAppArgument is
        // declared, not on the stored value.
        if (Parcelable::class.java.isAssignableFrom(MiniAppArgument::class.java) ||
            Serializable::class.java.isAssignableFrom(MiniAppArgument::class.java)) {
          // Cast to a nullable type so a stored null reaches the explicit check below rather than
          // failing in the cast.
          __miniAppArgument = bundle.get("miniAppArgument") as MiniAppArgument?
          if (__miniAppArgument == null) {
            throw IllegalArgumentException("Argument \"miniAppArgument\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(MiniAppArgument::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"miniAppArgument\" is missing and does not have an android:defaultValue")
      }
      return MiniAppFragmentArgs(__miniAppArgument)
    }

    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MiniAppFragmentArgs {
      val __miniAppArgument : MiniAppArgument?
      if (savedStateHandle.contains("miniAppArgument")) {
        if (Parcelable::class.java.isAssignableFrom(MiniAppArgument::class.java) ||
            Serializable::class.java.isAssignableFrom(MiniAppArgument::class.java)) {
          // get returns null for a stored null, which is rejected just as in fromBundle.
          __miniAppArgument = savedStateHandle.get<MiniAppArgument>("miniAppArgument")
          if (__miniAppArgument == null) {
            throw IllegalArgumentException("Argument \"miniAppArgument\" is marked as non-null but was passed a null value")
          }
        } else {
          throw UnsupportedOperationException(MiniAppArgument::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"miniAppArgument\" is missing and does not have an android:defaultValue")
      }
      return MiniAppFragmentArgs(__miniAppArgument)
    }
  }

}
