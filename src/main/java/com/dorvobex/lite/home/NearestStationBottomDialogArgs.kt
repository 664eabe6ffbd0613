/*
 * Holds the single required station argument of the nearest-station sheet. It rebuilds that
 * argument from a Bundle or a SavedStateHandle. Both factories apply the same three checks in
 * order: the key must be present, Station must be Parcelable or Serializable, and the stored value
 * must be non-null. Each failed check throws instead of returning a partial object.
 */
package com.dorvobex.lite.home

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.dorvobex.lite.data.local.database.Station
import java.io.Serializable

public data class NearestStationBottomDialogArgs(
  public val station: Station,
) : NavArgs {
  public companion object {
    /**
     * JvmStatic lets Java code and reflection-based lookups call fromBundle as a plain static
     * method.
     */
    @JvmStatic
    public fun fromBundle(bundle: Bundle): NearestStationBottomDialogArgs {
      // The Bundle must use the app's class loader so a parceled Station can be unmarshalled.
      // Otherwise the default loader may not find the class.
      bundle.setClassLoader(NearestStationBottomDialogArgs::class.java.classLoader)
      val __station : Station?
      if (bundle.containsKey("station")) {
        if (Parcelable::class.java.isAssignableFrom(Station::class.java) ||
            Serializable::class.java.isAssignableFrom(Station::class.java)) {
          // Bundle.get returns an untyped value, so a non-Station object stored under this key
          // fails here with a ClassCastException.
          __station = bundle.get("station") as Station?
        } else {
          throw UnsupportedOperationException(Station::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but mapped to null gets this error, distinct from the missing-key
        // error below.
        if (__station == null) {
          throw IllegalArgumentException("Argument \"station\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"station\" is missing and does not have an android:defaultValue")
      }
      return NearestStationBottomDialogArgs(__station)
    }

    /**
     * Unlike fromBundle, this has no JvmStatic, so Java callers reach it through the Companion.
     */
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        NearestStationBottomDialogArgs {
      val __station : Station?
      if (savedStateHandle.contains("station")) {
        if (Parcelable::class.java.isAssignableFrom(Station::class.java) ||
            Serializable::class.java.isAssignableFrom(Station::class.java)) {
          __station = savedStateHandle["station"]
        } else {
          throw UnsupportedOperationException(Station::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__station == null) {
          throw IllegalArgumentException("Argument \"station\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"station\" is missing and does not have an android:defaultValue")
      }
      return NearestStationBottomDialogArgs(__station)
    }
  }
}
