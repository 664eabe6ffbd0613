/*
 * Holds the two navigation arguments of the fuel receipt screen and rebuilds them from either a
 * Bundle or a SavedStateHandle. Both factories apply the same rules: orderId must be present and
 * non-null, and stationName must be present as a key but may hold null. A missing key, or a null
 * orderId, throws IllegalArgumentException, so no partly filled object is returned.
 */
package com.dorvobex.lite.paymenthistory.fuel

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class FuelReceiptFragmentArgs(
    val orderId: String,
    val stationName: String?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FuelReceiptFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any value is read from
            // the bundle.
            bundle.classLoader = FuelReceiptFragmentArgs::class.java.classLoader
            val __orderId: String?
            if (bundle.containsKey("orderId")) {
                __orderId = bundle.getString("orderId")
                if (__orderId == null) {
                    throw IllegalArgumentException("Argument \"orderId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue")
            }
            // containsKey passes even when the stored value is null, so a bundle that holds
            // stationName as null yields a null stationName. A bundle without the key throws.
            val __stationName: String?
            if (bundle.containsKey("stationName")) {
                __stationName = bundle.getString("stationName")
            } else {
                throw IllegalArgumentException("Required argument \"stationName\" is missing and does not have an android:defaultValue")
            }
            return FuelReceiptFragmentArgs(__orderId, __stationName)
        }

        /**
         * Reads the same two keys with the same checks as fromBundle; get with a String? type
         * returns null for a key stored as null.
         */
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FuelReceiptFragmentArgs {
            val __orderId: String?
            if (savedStateHandle.contains("orderId")) {
                __orderId = savedStateHandle.get<String?>("orderId")
                // This check runs after contains, so an orderId key that is present with a null
                // value fails here with the non-null message rather than the missing-argument one.
                if (__orderId == null) {
                    throw IllegalArgumentException("Argument \"orderId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue")
            }
            val __stationName: String?
            if (savedStateHandle.contains("stationName")) {
                __stationName = savedStateHandle.get<String?>("stationName")
            } else {
                throw IllegalArgumentException("Required argument \"stationName\" is missing and does not have an android:defaultValue")
            }
            return FuelReceiptFragmentArgs(__orderId, __stationName)
        }
    }
}
