/*
 * Builds the navigation directions for every route out of the store pay screen. Five routes carry
 * no arguments and are wrapped in ActionOnlyNavDirections. The success route carries a
 * StoreOrderReceipt through a private class that packs it into a Bundle under the key
 * "storeReceipt". The outer constructor is private, so callers reach these objects only through
 * the companion factories and see them as NavDirections.
 */
package com.dorvobex.lite.cstore.pay

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dorvobex.lite.R
import com.dorvobex.lite.data.dataclass.StoreOrderReceipt
import java.io.Serializable

class CStorePayFragmentDirections private constructor() {
  private class ActionCStorePayFragmentToCStoreSuccessFragment(
    val storeReceipt: StoreOrderReceipt
  ) : NavDirections {
    override val actionId: Int = R.id.action_cStorePayFragment_to_CStoreSuccessFragment

    // The receipt goes in as Parcelable or Serializable, whichever its type implements
    override val arguments: Bundle
      get() {
        // A new Bundle is built each time arguments is read, so callers never share one instance.
        val result = Bundle()
        // The type check runs on every read, and Parcelable wins when the receipt type implements
        // both interfaces.
        if (Parcelable::class.java.isAssignableFrom(StoreOrderReceipt::class.java)) {
          result.putParcelable("storeReceipt", this.storeReceipt as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(StoreOrderReceipt::class.java)) {
          result.putSerializable("storeReceipt", this.storeReceipt as Serializable)
        } else {
          // This fails only when arguments is read during navigation, not when the directions
          // object is built.
          throw UnsupportedOperationException(StoreOrderReceipt::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      // Comparing runtime classes keeps an ActionOnlyNavDirections from ever equalling this
      // object.
      if (other == null || this::class != other::class) return false

      other as ActionCStorePayFragmentToCStoreSuccessFragment

      if (storeReceipt != other.storeReceipt) return false

      return true
    }

    /**
     * The hash uses only the receipt, matching equals, which compares nothing else since actionId
     * is fixed.
     */
    override fun hashCode(): Int = storeReceipt.hashCode()

    override fun toString() =
        "ActionCStorePayFragmentToCStoreSuccessFragment(storeReceipt=$storeReceipt)"
  }

  companion object {
    fun actionCStorePayFragmentToCStoreBarcodeFullScreenDialogFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_cStorePayFragment_to_CStoreBarcodeFullScreenDialogFragment)

    fun actionCStorePayFragmentToCStoreFailFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_cStorePayFragment_to_CStoreFailFragment)

    fun actionCStorePayFragmentToCStorePinFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_cStorePayFragment_to_cStorePinFragment)

    /**
     * This is the only factory that needs an argument, and the only one that returns the private
     * class.
     */
    fun actionCStorePayFragmentToCStoreSuccessFragment(storeReceipt: StoreOrderReceipt): NavDirections =
        ActionCStorePayFragmentToCStoreSuccessFragment(storeReceipt)

    fun actionCStorePayFragmentToNavGraphTopup(): NavDirections =
        ActionOnlyNavDirections(R.id.action_cStorePayFragment_to_nav_graph_topup)

    fun actionCStorePayFragmentToTopupRestrictFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_cStorePayFragment_to_topupRestrictFragment)
  }
}
