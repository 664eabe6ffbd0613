/*
 * Holds the barcode screen's two required string arguments and rebuilds them from a Bundle or a
 * SavedStateHandle. Both factories apply the same rules: each key must be present and its value
 * non-null, or an IllegalArgumentException naming the argument is thrown. cardNumber is checked
 * before cardStatus, so when both are missing the error names cardNumber.
 */
package com.dorvobex.lite.rewards.barcode

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class MesraBarcodeFullScreenArgs(
    val cardNumber: String,
    val cardStatus: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MesraBarcodeFullScreenArgs {
            // The class loader is set before reading so that any parcelled content in the bundle
            // is resolved with this class's loader.
            bundle.classLoader = MesraBarcodeFullScreenArgs::class.java.classLoader
            val __cardNumber : String?
            if (bundle.containsKey("cardNumber")) {
                __cardNumber = bundle.getString("cardNumber")
                if (__cardNumber == null) {
                    throw IllegalArgumentException("Argument \"cardNumber\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"cardNumber\" is missing and does not have an android:defaultValue")
            }
            val __cardStatus : String?
            if (bundle.containsKey("cardStatus")) {
                __cardStatus = bundle.getString("cardStatus")
                if (__cardStatus == null) {
                    throw IllegalArgumentException("Argument \"cardStatus\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"cardStatus\" is missing and does not have an android:defaultValue")
            }
            // Both values are known to be non-null here, so they can go into the non-null
            // constructor parameters.
            return MesraBarcodeFullScreenArgs(__cardNumber, __cardStatus)
        }

        /**
         * Applies the same checks to a SavedStateHandle, where the arguments are exposed under the
         * same keys as in the Bundle.
         */
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                MesraBarcodeFullScreenArgs {
            val __cardNumber : String?
            if (savedStateHandle.contains("cardNumber")) {
                __cardNumber = savedStateHandle["cardNumber"]
                if (__cardNumber == null) {
                    throw IllegalArgumentException("Argument \"cardNumber\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"cardNumber\" is missing and does not have an android:defaultValue")
            }
            val __cardStatus : String?
            if (savedStateHandle.contains("cardStatus")) {
                __cardStatus = savedStateHandle["cardStatus"]
                if (__cardStatus == null) {
                    throw IllegalArgumentException("Argument \"cardStatus\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"cardStatus\" is missing and does not have an android:defaultValue")
            }
            return MesraBarcodeFullScreenArgs(__cardNumber, __cardStatus)
        }
    }
}
