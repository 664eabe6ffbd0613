/*
 * Carries the one required navigation argument, a MesraPointEarning, for
 * MesraBarcodeScanSuccessFragment. It can rebuild that argument from either a Bundle or a
 * SavedStateHandle under the key "mesraPointEarning". Both factories run the same checks in the
 * same order: the key is present, the declared type is Parcelable or Serializable, and the value
 * is non-null. Any failed check throws instead of returning an object.
 */
package com.dorvobex.lite.rewards.barcode

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.dorvobex.lite.data.dataclass.MesraPointEarning
import java.io.Serializable

data class MesraBarcodeScanSuccessFragmentArgs(
    val mesraPointEarning: MesraPointEarning
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MesraBarcodeScanSuccessFragmentArgs {
            // The class loader is set before reading so that a Parcelable value can be
            // unmarshalled with this app's classes.
            bundle.classLoader = MesraBarcodeScanSuccessFragmentArgs::class.java.classLoader
            val __mesraPointEarning : MesraPointEarning?
            if (bundle.containsKey("mesraPointEarning")) {
                // The check runs on the declared class, not on the stored value, so it gives the
                // same result on every call.
                if (Parcelable::class.java.isAssignableFrom(MesraPointEarning::class.java) ||
                        Serializable::class.java.isAssignableFrom(MesraPointEarning::class.java)) {
                    // If a value of another type is stored under the key, this cast throws
                    // ClassCastException.
                    __mesraPointEarning = bundle.get("mesraPointEarning") as MesraPointEarning?
                } else {
                    throw UnsupportedOperationException(MesraPointEarning::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected here, so the constructor always
                // receives a non-null MesraPointEarning.
                if (__mesraPointEarning == null) {
                    throw IllegalArgumentException("Argument \"mesraPointEarning\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"mesraPointEarning\" is missing and does not have an android:defaultValue")
            }
            return MesraBarcodeScanSuccessFragmentArgs(__mesraPointEarning)
        }

        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                MesraBarcodeScanSuccessFragmentArgs {
            // Mirrors fromBundle, but reads from the handle and has no class loader step.
            val __mesraPointEarning : MesraPointEarning?
            if (savedStateHandle.contains("mesraPointEarning")) {
                if (Parcelable::class.java.isAssignableFrom(MesraPointEarning::class.java) ||
                        Serializable::class.java.isAssignableFrom(MesraPointEarning::class.java)) {
                    __mesraPointEarning = savedStateHandle.get<MesraPointEarning?>("mesraPointEarning")
                } else {
                    throw UnsupportedOperationException(MesraPointEarning::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__mesraPointEarning == null) {
                    throw IllegalArgumentException("Argument \"mesraPointEarning\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"mesraPointEarning\" is missing and does not have an android:defaultValue")
            }
            return MesraBarcodeScanSuccessFragmentArgs(__mesraPointEarning)
        }
    }
}
