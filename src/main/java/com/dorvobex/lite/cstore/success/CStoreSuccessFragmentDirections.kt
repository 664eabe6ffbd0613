/*
 * Builds the navigation request that takes a store order receipt from the success screen to the
 * receipt screen. Both constructors are private, so the companion factory is the only way to get
 * one, and callers receive a plain NavDirections.
 */
package com.dorvobex.lite.cstore.success

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dorvobex.lite.R
import com.dorvobex.lite.data.dataclass.StoreOrderReceipt
import java.io.Serializable

class CStoreSuccessFragmentDirections private constructor() {
  private data class CStoreReceiptAction(
    private val storeReceipt: StoreOrderReceipt
  ) : NavDirections {
    override val actionId: Int = R.id.action_CStoreSuccessFragment_to_CStoreReceiptFragment

    override val arguments: Bundle
      get() {
      val result = Bundle()
      // The check is made at runtime on the receipt class, not on the instance. A receipt type
      // that is neither Parcelable nor Serializable throws when the arguments are read, and it is
      // stored under the key storeReceipt.
      if (Parcelable::class.java.isAssignableFrom(StoreOrderReceipt::class.java)) {
        result.putParcelable("storeReceipt", this.storeReceipt as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(StoreOrderReceipt::class.java)) {
        result.putSerializable("storeReceipt", this.storeReceipt as Serializable)
      } else {
        throw UnsupportedOperationException(StoreOrderReceipt::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

    override fun toString(): String =
      "ActionCStoreSuccessFragmentToCStoreReceiptFragment(storeReceipt=$storeReceipt)"
  }

  public companion object {
    public fun actionCStoreSuccessFragmentToCStoreReceiptFragment(storeReceipt: StoreOrderReceipt):
        NavDirections = CStoreReceiptAction(storeReceipt)
  }
}
