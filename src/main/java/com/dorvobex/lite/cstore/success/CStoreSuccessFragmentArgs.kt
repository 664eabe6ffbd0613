/*
 * Rebuilds the success screen's navigation argument, a non-null StoreOrderReceipt stored under the
 * "storeReceipt" key, from a Bundle or a SavedStateHandle. Both factories run the same checks in
 * the same order. The key must be present, StoreOrderReceipt must be Parcelable or Serializable,
 * and the stored value must not be null. Any failed check throws instead of returning.
 */
package com.dorvobex.lite.cstore.success

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.dorvobex.lite.data.dataclass.StoreOrderReceipt
import java.io.Serializable

data class CStoreSuccessFragmentArgs(
    val storeReceipt: StoreOrderReceipt,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CStoreSuccessFragmentArgs {
            // Sets the class loader on the bundle before the receipt object is read from it.
            bundle.setClassLoader(CStoreSuccessFragmentArgs::class.java.classLoader)
            val __storeReceipt : StoreOrderReceipt?
            if (bundle.containsKey("storeReceipt")) {
                // This tests the receipt class, not the stored value, so for a given build the
                // check either always passes or always throws.
                if (Parcelable::class.java.isAssignableFrom(StoreOrderReceipt::class.java) ||
                        Serializable::class.java.isAssignableFrom(StoreOrderReceipt::class.java)) {
                    __storeReceipt = bundle.get("storeReceipt") as StoreOrderReceipt?
                } else {
                    throw UnsupportedOperationException(StoreOrderReceipt::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null still fails, because the argument is
                // non-null.
                if (__storeReceipt == null) {
                    throw IllegalArgumentException("Argument \"storeReceipt\" is marked as non-null but was passed a null value.")
                }
            } else {
                // A missing key throws, since no default value is provided.
                throw IllegalArgumentException("Required argument \"storeReceipt\" is missing and does not have an android:defaultValue")
            }
            return CStoreSuccessFragmentArgs(__storeReceipt)
        }

        /**
         * Applies the same presence, type and null checks as fromBundle, reading through
         * savedStateHandle.get instead.
         */
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CStoreSuccessFragmentArgs {
            val __storeReceipt : StoreOrderReceipt?
            if (savedStateHandle.contains("storeReceipt")) {
                if (Parcelable::class.java.isAssignableFrom(StoreOrderReceipt::class.java) ||
                        Serializable::class.java.isAssignableFrom(StoreOrderReceipt::class.java)) {
                    __storeReceipt = savedStateHandle.get<StoreOrderReceipt?>("storeReceipt")
                } else {
                    throw UnsupportedOperationException(StoreOrderReceipt::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__storeReceipt == null) {
                    throw IllegalArgumentException("Argument \"storeReceipt\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"storeReceipt\" is missing and does not have an android:defaultValue")
            }
            return CStoreSuccessFragmentArgs(__storeReceipt)
        }
    }
}
