package com.dorvobex.lite.teltevel.complete

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.dorvobex.lite.data.remote.responses.FuelReceipt
import java.io.Serializable

/**
 * The complete screen's argument: the receipt of the order that has just been fulfilled.
 */
data class FuelCompleteFragmentArgs(
    val fuelReceipt: FuelReceipt
) : NavArgs {
    /**
     * The key must be "fuelReceipt", the one fromBundle and fromSavedStateHandle read.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putParcelable("fuelReceipt", this.fuelReceipt)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FuelCompleteFragmentArgs {
            // The class loader is set so the Parcelable receipt can be read back with this app's
            // classes.
            bundle.classLoader = FuelCompleteFragmentArgs::class.java.classLoader
            val __fuelReceipt: FuelReceipt?
            if (bundle.containsKey("fuelReceipt")) {
                // putParcelable compiles only for a Parcelable, so this check holds for
                // FuelReceipt.
                if (Parcelable::class.java.isAssignableFrom(FuelReceipt::class.java) ||
                    Serializable::class.java.isAssignableFrom(FuelReceipt::class.java)
                ) {
                    @Suppress("DEPRECATION")
                    __fuelReceipt = bundle.get("fuelReceipt") as FuelReceipt?
                } else {
                    throw UnsupportedOperationException(FuelReceipt::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected with IllegalArgumentException,
                // like a missing key.
                if (__fuelReceipt == null) {
                    throw IllegalArgumentException("Argument \"fuelReceipt\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"fuelReceipt\" is missing and does not have an android:defaultValue")
            }
            return FuelCompleteFragmentArgs(__fuelReceipt)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FuelCompleteFragmentArgs {
            val __fuelReceipt: FuelReceipt?
            if (savedStateHandle.contains("fuelReceipt")) {
                __fuelReceipt = savedStateHandle.get<FuelReceipt?>("fuelReceipt")
                if (__fuelReceipt == null) {
                    throw IllegalArgumentException("Argument \"fuelReceipt\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"fuelReceipt\" is missing and does not have an android:defaultValue")
            }
            return FuelCompleteFragmentArgs(__fuelReceipt)
        }
    }
}
