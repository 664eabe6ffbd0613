/*
 * Holds the optional failure reason for the failure screen and rebuilds it from a Bundle or a
 * SavedStateHandle, both keyed by "activateMesraCardFailureReason". A missing key gives a null
 * reason, which the fragment replaces with Activation.
 */
package com.dorvobex.lite.rewards.mesracard.activation

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.dorvobex.lite.data.dataclass.ActivateMesraCardFailureReason
import java.io.Serializable

data class ActivateMesraCardFailureFragmentArgs(
    val activateMesraCardFailureReason: ActivateMesraCardFailureReason? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ActivateMesraCardFailureFragmentArgs {
            // Sets the bundle's class loader to this class's loader before reading, so the stored
            // reason object can be rebuilt from the bundle.
            bundle.classLoader = ActivateMesraCardFailureFragmentArgs::class.java.classLoader
            val __reason : ActivateMesraCardFailureReason?
            if (bundle.containsKey("activateMesraCardFailureReason")) {
                // This checks the declared type, not the stored value, so for a given build it
                // either always passes or always throws; a stored value of another type fails in
                // the cast below instead.
                if (Parcelable::class.java.isAssignableFrom(ActivateMesraCardFailureReason::class.java) ||
                    Serializable::class.java.isAssignableFrom(ActivateMesraCardFailureReason::class.java)) {
                    __reason = bundle.get("activateMesraCardFailureReason") as ActivateMesraCardFailureReason?
                } else {
                    throw UnsupportedOperationException(ActivateMesraCardFailureReason::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __reason = null
            }
            return ActivateMesraCardFailureFragmentArgs(__reason)
        }

        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ActivateMesraCardFailureFragmentArgs {
            val __reason : ActivateMesraCardFailureReason?
            if (savedStateHandle.contains("activateMesraCardFailureReason")) {
                if (Parcelable::class.java.isAssignableFrom(ActivateMesraCardFailureReason::class.java) ||
                    Serializable::class.java.isAssignableFrom(ActivateMesraCardFailureReason::class.java)) {
                    // Unlike fromBundle, this sets no class loader and reads through the handle's
                    // generic get, with the same key and the same type check.
                    __reason = savedStateHandle.get<ActivateMesraCardFailureReason?>("activateMesraCardFailureReason")
                } else {
                    throw UnsupportedOperationException(ActivateMesraCardFailureReason::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __reason = null
            }
            return ActivateMesraCardFailureFragmentArgs(__reason)
        }
    }
}
