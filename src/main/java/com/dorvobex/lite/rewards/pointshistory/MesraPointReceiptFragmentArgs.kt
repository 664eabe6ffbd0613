/*
 * Holds the receipt screen's one required argument, a PointHistory, and rebuilds it from either a
 * Bundle or a SavedStateHandle. Both paths run the same checks in the same order: the key must be
 * present, PointHistory must be Parcelable or Serializable, and the value must be non-null. Any
 * failed check throws instead of returning a partial object.
 */
package com.dorvobex.lite.rewards.pointshistory

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.dorvobex.lite.data.local.database.PointHistory
import java.io.Serializable

data class MesraPointReceiptFragmentArgs(
    val pointHistory: PointHistory
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MesraPointReceiptFragmentArgs {
            // Sets this class's loader on the Bundle so that a Parcelable PointHistory can be
            // unmarshalled when get reads it.
            bundle.setClassLoader(MesraPointReceiptFragmentArgs::class.java.classLoader)
            val __pointHistory : PointHistory?
            if (bundle.containsKey("pointHistory")) {
                // The check depends only on the PointHistory class, so it takes the same branch on
                // every call. If the class is neither Parcelable nor Serializable, each call
                // throws UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(PointHistory::class.java) ||
                        Serializable::class.java.isAssignableFrom(PointHistory::class.java)) {
                    __pointHistory = bundle.get("pointHistory") as PointHistory?
                } else {
                    throw UnsupportedOperationException(PointHistory::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key holding null is rejected separately from a missing key and gets
                // its own message.
                if (__pointHistory == null) {
                    throw IllegalArgumentException("Argument \"pointHistory\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"pointHistory\" is missing and does not have an android:defaultValue")
            }
            return MesraPointReceiptFragmentArgs(__pointHistory)
        }

        /**
         * Follows the same rules as fromBundle but reads from a SavedStateHandle, with no class
         * loader step.
         */
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MesraPointReceiptFragmentArgs {
            val __pointHistory : PointHistory?
            if (savedStateHandle.contains("pointHistory")) {
                if (Parcelable::class.java.isAssignableFrom(PointHistory::class.java) ||
                        Serializable::class.java.isAssignableFrom(PointHistory::class.java)) {
                    __pointHistory = savedStateHandle.get<PointHistory?>("pointHistory")
                } else {
                    throw UnsupportedOperationException(PointHistory::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__pointHistory == null) {
                    throw IllegalArgumentException("Argument \"pointHistory\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"pointHistory\" is missing and does not have an android:defaultValue")
            }
            return MesraPointReceiptFragmentArgs(__pointHistory)
        }
    }
}
