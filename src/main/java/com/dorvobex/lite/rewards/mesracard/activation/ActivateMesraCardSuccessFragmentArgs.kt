/*
 * Rebuilds the success screen's one required argument, an ActivateMesraCardProcessFlow, from
 * either a Bundle or a SavedStateHandle. Both companion functions follow the same order. They
 * check that the key is present, check that the type can be stored as Parcelable or Serializable,
 * read the value, and then reject null. Because of this order, a missing key and a null value fail
 * with different IllegalArgumentException messages.
 */
package com.dorvobex.lite.rewards.mesracard.activation

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.dorvobex.lite.data.dataclass.ActivateMesraCardProcessFlow
import java.io.Serializable

/**
 * Holds the flow only after it has passed the presence and non-null checks, so callers never get a
 * null activationFlow from either factory.
 */
data class ActivateMesraCardSuccessFragmentArgs(
    val activationFlow: ActivateMesraCardProcessFlow
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ActivateMesraCardSuccessFragmentArgs {
            // The class loader is set before reading so the Bundle can unmarshal a Parcelable type
            // from this app's own classes rather than from the framework's loader.
            bundle.setClassLoader(ActivateMesraCardSuccessFragmentArgs::class.java.classLoader)
            val __activationFlow : ActivateMesraCardProcessFlow?
            if (bundle.containsKey("activationFlow")) {
                // This is a check on the class, not on the value. It passes for any enum because
                // enums are Serializable, and otherwise it throws before the bundle is read at
                // all.
                if (Parcelable::class.java.isAssignableFrom(ActivateMesraCardProcessFlow::class.java) ||
                        Serializable::class.java.isAssignableFrom(ActivateMesraCardProcessFlow::class.java)) {
                    __activationFlow = bundle.get("activationFlow") as ActivateMesraCardProcessFlow?
                } else {
                    throw UnsupportedOperationException(ActivateMesraCardProcessFlow::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__activationFlow == null) {
                    throw IllegalArgumentException("Argument \"activationFlow\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"activationFlow\" is missing and does not have an android:defaultValue")
            }
            return ActivateMesraCardSuccessFragmentArgs(__activationFlow)
        }

        /**
         * Applies the same checks and messages as fromBundle but has no class loader step. A key
         * that is present but holds null still throws.
         */
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
            ActivateMesraCardSuccessFragmentArgs {
            val __activationFlow : ActivateMesraCardProcessFlow?
            if (savedStateHandle.contains("activationFlow")) {
                if (Parcelable::class.java.isAssignableFrom(ActivateMesraCardProcessFlow::class.java) ||
                        Serializable::class.java.isAssignableFrom(ActivateMesraCardProcessFlow::class.java)) {
                    __activationFlow = savedStateHandle.get<ActivateMesraCardProcessFlow?>("activationFlow")
                } else {
                    throw UnsupportedOperationException(ActivateMesraCardProcessFlow::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__activationFlow == null) {
                    throw IllegalArgumentException("Argument \"activationFlow\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"activationFlow\" is missing and does not have an android:defaultValue")
            }
            return ActivateMesraCardSuccessFragmentArgs(__activationFlow)
        }
    }
}
