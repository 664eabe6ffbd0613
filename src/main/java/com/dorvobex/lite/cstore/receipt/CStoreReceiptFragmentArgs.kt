/*
 * Holds the single navigation argument for the receipt screen and rebuilds it from a Bundle or a
 * SavedStateHandle. Both factories apply the same checks in order: the storeReceipt key must be
 * present, the receipt type must be Parcelable or Serializable, and the stored value must be
 * non-null. Each failed check throws instead of falling back to a default.
 */
package com.dorvobex.lite.cstore.receipt

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.dorvobex.lite.data.dataclass.StoreOrderReceipt
import java.io.Serializable

data class CStoreReceiptFragmentArgs(
  val storeReceipt: StoreOrderReceipt
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CStoreReceiptFragmentArgs {
      // Bundle unparcels values with its class loader, so setting it to this class's loader lets
      // custom Parcelable types such as the receipt be rebuilt.
      bundle.classLoader = CStoreReceiptFragmentArgs::class.java.classLoader
      val __storeReceipt : StoreOrderReceipt?
      if (bundle.containsKey("storeReceipt")) {
        // The outcome depends only on the StoreOrderReceipt class, not on what the bundle holds.
        if (Parcelable::class.java.isAssignableFrom(StoreOrderReceipt::class.java) ||
            Serializable::class.java.isAssignableFrom(StoreOrderReceipt::class.java)) {
          // Casting to the nullable type lets a stored null pass through to the explicit null
          // check below.
          __storeReceipt = bundle.get("storeReceipt") as StoreOrderReceipt?
        } else {
          throw UnsupportedOperationException(StoreOrderReceipt::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__storeReceipt == null) {
          throw IllegalArgumentException("Argument \"storeReceipt\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"storeReceipt\" is missing and does not have an android:defaultValue")
      }
      return CStoreReceiptFragmentArgs(__storeReceipt)
    }

    /**
     * Follows the same rules and messages as fromBundle but reads from the handle, so no class
     * loader is set.
     */
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        CStoreReceiptFragmentArgs {
      val __storeReceipt : StoreOrderReceipt?
      if (savedStateHandle.contains("storeReceipt")) {
        if (Parcelable::class.java.isAssignableFrom(StoreOrderReceipt::class.java) ||
            Serializable::class.java.isAssignableFrom(StoreOrderReceipt::class.java)) {
          // The key is known to exist here, so a null result means the key holds a null value.
          __storeReceipt = savedStateHandle.get<StoreOrderReceipt>("storeReceipt")
        } else {
          throw UnsupportedOperationException(StoreOrderReceipt::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__storeReceipt == null) {
          throw IllegalArgumentException("Argument \"storeReceipt\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"storeReceipt\" is missing and does not have an android:defaultValue")
      }
      return CStoreReceiptFragmentArgs(__storeReceipt)
    }
  }
}
