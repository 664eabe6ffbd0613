/*
 * Builds the one navigation action from the fuel progress screen to the fuel complete screen,
 * which carries a FuelReceipt. The companion factory wraps the receipt in a private NavDirections.
 * That class stores the receipt in a new arguments Bundle under the key "fuelReceipt" each time
 * the bundle is read.
 */
package com.dorvobex.lite.teltevel.fueling

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.dorvobex.lite.R
import com.dorvobex.lite.data.remote.responses.FuelReceipt

import java.io.Serializable

class FuelProgressFragmentDirections private constructor() {
  private data class ActionFuelProgressFragmentToFuelCompleteFragment(
    val fuelReceipt: FuelReceipt
  ) : NavDirections {
    override val actionId: Int = R.id.action_fuelProgressFragment_to_fuelCompleteFragment

    /**
     * A new Bundle is built on every read, so changes to a returned bundle do not carry over to
     * the next read.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is checked first, so a receipt type that implements both interfaces is stored
        // as Parcelable. A type that implements neither makes reading arguments throw.
        if (Parcelable::class.java.isAssignableFrom(FuelReceipt::class.java)) {
          result.putParcelable("fuelReceipt", this.fuelReceipt as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FuelReceipt::class.java)) {
          result.putSerializable("fuelReceipt", this.fuelReceipt as Serializable)
        } else {
          throw UnsupportedOperationException(FuelReceipt::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun actionFuelProgressFragmentToFuelCompleteFragment(fuelReceipt: FuelReceipt): NavDirections =
        ActionFuelProgressFragmentToFuelCompleteFragment(fuelReceipt)
  }
}
