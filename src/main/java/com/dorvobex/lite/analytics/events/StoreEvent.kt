/*
 * Defines analytics events for the store order flow as subclasses of one sealed PaymentEvent type.
 * Each subclass fixes its event name and builds its property map from constructor values when it
 * is created. Optional inputs default to null and stay in the map as keys with null values, which
 * the Map<String, Any?> type allows. trackBraze keeps its false default for every event.
 */
package com.dorvobex.lite.analytics.events

import com.dorvobex.lite.data.remote.responses.StoreOrderStateEnum
import payment.flow.PaymentConstant
import payment.flow.PaymentEvent

sealed class StoreEvent(
    override val name: String,
    override val properties: Map<String, Any?> = emptyMap(),
    override val trackBraze: Boolean = false,
) : PaymentEvent {

    companion object

    /**
     * Both fields default to null, so OrderStatus() gives a map with two null-valued keys.
     */
    data class OrderStatus(
        private val status: String? = null,
        private val stationId: String? = null,
    ) : StoreEvent(
        name = "lite_store_order_status",
        properties = mapOf(
            "status" to status,
            "station_id" to stationId,
        )
    )

    data class OrderCode(
        private val stationId: String? = null
    ) : StoreEvent(
        name = "lite_store_order_code",
        properties = mapOf(
            "station_id" to stationId
        )
    )

    /**
     * attempt is the only required field. Calling toString() on a null status gives the text
     * "null", so the status key never holds a null value, unlike station_id or http_code.
     */
    data class OrderOtacRefresh(
        private val stationId: String? = null,
        private val attempt: Int,
        private val status: PaymentConstant? = null,
        private val httpCode: String? = null,
        private val httpErrorMessage: String? = null,
    ) : StoreEvent(
        name = "lite_store_order_otac_refresh",
        properties = mapOf(
            "station_id" to stationId,
            "attempt" to attempt,
            "status" to status.toString(),
            "http_code" to httpCode,
            "http_error_message" to httpErrorMessage,
        )
    )

    /**
     * Here status is non-null, so its text comes from PaymentConstant's own toString. The http
     * fields are null when they are not supplied.
     */
    data class OrderPinConfirm(
        private val status: PaymentConstant,
        private val httpCode: String? = null,
        private val httpErrorMessage: String? = null,
    ) : StoreEvent(
        name = "lite_store_order_pin_confirm",
        properties = mapOf(
            "status" to status.toString(),
            "http_code" to httpCode,
            "http_error_message" to httpErrorMessage,
        )
    )

    /**
     * order_state sends the enum's value property rather than the enum itself, and is null when
     * orderState is absent. The field stationID is reported under the station_id key.
     */
    data class OrderCompleted(
        private val status: PaymentConstant,
        private val orderState: StoreOrderStateEnum? = null,
        private val errorMessage: String? = null,
        private val stationID: String? = null,
    ) : StoreEvent(
        name = "lite_store_order_completed",
        properties = mapOf(
            "status" to status.toString(),
            "order_state" to orderState?.value,
            "error_message" to errorMessage,
            "station_id" to stationID,
        )
    )

    /**
     * stationId is required here, unlike the optional station id in the other order events.
     */
    data class OrderCompletedLoyaltyPointsIssued(
        private val stationId: String
    ) : StoreEvent(
        name = "lite_store_order_completed_loyalty_points_issued",
        properties = mapOf(
            "station_id" to stationId
        )
    )

    /**
     * Sends a single non-null Boolean under is_code_shown.
     */
    data class OrderCancel(
        private val isCodeShown: Boolean
    ) : StoreEvent(
        name = "lite_store_order_cancel",
        properties = mapOf(
            "is_code_shown" to isCodeShown
        )
    )
}
