/*
 * Holds a single Gson-mapped flag, read from the "setelShare" key and defaulting to false, that
 * decides which payment methods qualify for the fuel subsidy.
 */
package com.dorvobex.lite.data.dataclass

import android.os.Parcelable
import com.dorvobex.lite.data.local.database.PaymentMethod
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class FuelSubsidyPaymentMethods(
    @field:SerializedName("setelShare")
    val setelShare: Boolean = false,
): Parcelable{

    /**
     * A null wallet never qualifies and an isSetelWallet wallet always does, while an isSetelShare
     * wallet qualifies only when setelShare is true.
     */
    fun isPaymentMethodApplicable(wallet: PaymentMethod?): Boolean {
        return when {
            wallet == null -> false
            wallet.isSetelWallet -> true
            wallet.isSetelShare -> setelShare
            else -> false
        }
    }
}
