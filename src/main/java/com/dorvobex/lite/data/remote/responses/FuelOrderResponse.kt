/*
 * Holds one fuel order as returned by the server and deserialized by Gson through the
 * SerializedName keys, with its payment, receipt, loyalty and subsidy details. Callers can read
 * the raw server stage, while fuelOrderStatus folds the many server stages into the smaller
 * FuelOrderStatus set the app uses.
 */
package com.dorvobex.lite.data.remote.responses

import com.google.gson.annotations.SerializedName
import com.dorvobex.lite.data.dataclass.FuelOrderStatus
import java.util.Date

data class FuelOrderResponse(
    @SerializedName("orderId") val orderId: String,
    @SerializedName("orderStatus") val serverOrderStatus: ServerOrderStatus,
    @SerializedName("errorMessage") val errorMessage: String,
    @SerializedName("transactionId") val transactionId: String,
    @SerializedName("invoice") val invoice: FuelReceipt,
    @SerializedName("loyaltyTransaction") val loyaltyTransaction: LoyaltyTransaction? = null,
    @SerializedName("createdAt") val createdAt: Date? = null,
    @SerializedName("pumpId") val pumpId: String,
    @SerializedName("stationId") val stationId: String,
    @SerializedName("paymentProvider") val paymentProvider: String,
    @SerializedName("paymentMetaData") val paymentMetaData: PaymentMetaData? = null,
    @SerializedName("isSubsidisedOrder") val isSubsidisedOrder: Boolean? = false,
    @SerializedName("fuelSubsidy") val fuelSubsidy: FuelSubsidy? = null,
) {
    /**
     * These are body properties, not constructor ones, so they are assigned after parsing and are
     * ignored by the data class equals, hashCode, toString and copy.
     */
    var createOrderRequestString = ""
    var createOrderResponseString = ""

    /**
     * Recomputed on every read, so it always follows serverOrderStatus and errorMessage; the
     * reserve-pump and hold-amount stages all collapse into CONNECTING.
     */
    val fuelOrderStatus: FuelOrderStatus
        get() {
            return when (serverOrderStatus) {
                ServerOrderStatus.EMPTY -> FuelOrderStatus.FUELING
                ServerOrderStatus.CREATED -> FuelOrderStatus.ACTIVATING
                ServerOrderStatus.FUELRESERVEPUMPSTARTED -> FuelOrderStatus.CONNECTING
                ServerOrderStatus.FUELRESERVEPUMPSUCCESS -> FuelOrderStatus.CONNECTING
                ServerOrderStatus.FUELFULFILLMENTREADY -> FuelOrderStatus.READY
                ServerOrderStatus.FUELFULFILLMENTSTARTED -> FuelOrderStatus.FUELING
                ServerOrderStatus.FUELHOLDAMOUNTSUCCESS -> FuelOrderStatus.CONNECTING
                ServerOrderStatus.FUELHOLDAMOUNTSTARTED -> FuelOrderStatus.CONNECTING
                ServerOrderStatus.FUELFULFILLMENTSUCCESS -> FuelOrderStatus.FUELING
                ServerOrderStatus.FULFILLED -> FuelOrderStatus.COMPLETE
                ServerOrderStatus.CONFIRMED -> FuelOrderStatus.COMPLETE
                ServerOrderStatus.FUELRESERVEPUMPERROR,
                ServerOrderStatus.FUELAUTHORISEPUMPERROR,
                ServerOrderStatus.FUELHOLDAMOUNTERROR,
                ServerOrderStatus.ERROR,
                -> FuelOrderStatus.ERROR
                // A fulfillment failure is reported as a server cancellation rather than ERROR.
                ServerOrderStatus.FUELFULFILLMENTERROR -> FuelOrderStatus.CANCELLED_BY_SERVER
                // Split by message, ignoring case: "CANCELED BY USER" gives CANCELLED_BY_USER,
                // while any other text gives CANCELLED_BY_SERVER.
                ServerOrderStatus.CANCELED -> {
                    if (errorMessage.equals("Canceled by user", ignoreCase = true)) {
                        FuelOrderStatus.CANCELLED_BY_USER
                    } else {
                        FuelOrderStatus.CANCELLED_BY_SERVER
                    }
                }
                else -> FuelOrderStatus.EMPTY
            }
        }
}
