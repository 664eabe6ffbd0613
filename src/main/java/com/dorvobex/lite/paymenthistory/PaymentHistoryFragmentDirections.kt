package com.dorvobex.lite.paymenthistory

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dorvobex.lite.R
import com.dorvobex.lite.data.dataclass.StoreOrderReceipt
import com.dorvobex.lite.data.local.database.PaymentTransaction

class PaymentHistoryFragmentDirections private constructor() {
  /**
   * As data classes, two directions with equal values are equal.
   */
  private data class ActionPaymentHistoryFragmentToFuelReceiptFragment(
    public val orderId: String,
    public val stationName: String?,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_paymentHistoryFragment_to_fuelReceiptFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Each key has to match the name the receipt screen's args read back.
        result.putString("orderId", this.orderId)
        // A null station name is still stored under its key, so the key is present with a null
        // value.
        result.putString("stationName", this.stationName)
        return result
      }
  }

  private data class ActionPaymentHistoryFragmentToCStoreReceiptFragment(
    public val storeReceipt: StoreOrderReceipt,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_paymentHistoryFragment_to_cStoreReceiptFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The cast is checked at runtime: a receipt that isn't Parcelable throws
        // ClassCastException when the arguments are built.
        result.putParcelable("storeReceipt", storeReceipt as Parcelable)
        return result
      }
  }

  private data class ActionPaymentHistoryFragmentToTopupReceiptFragment(
    public val paymentTransaction: PaymentTransaction,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_paymentHistoryFragment_to_topupReceiptFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Read back by TopupReceiptFragmentArgs under the same key.
        result.putParcelable("paymentTransaction", paymentTransaction as Parcelable)
        return result
      }
  }

  public companion object {
    public fun actionPaymentHistoryFragmentToFuelReceiptFragment(orderId: String, stationName: String?):
        NavDirections = ActionPaymentHistoryFragmentToFuelReceiptFragment(orderId, stationName)

    public fun actionPaymentHistoryFragmentToCStoreReceiptFragment(storeReceipt: StoreOrderReceipt):
        NavDirections = ActionPaymentHistoryFragmentToCStoreReceiptFragment(storeReceipt)

    public fun actionPaymentHistoryFragmentToTopupReceiptFragment(paymentTransaction: PaymentTransaction):
        NavDirections = ActionPaymentHistoryFragmentToTopupReceiptFragment(paymentTransaction)
  }
}
