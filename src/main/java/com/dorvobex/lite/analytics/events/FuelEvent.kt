/*
 * Fuel-order analytics events: each case pairs a fixed event name with a property map from its
 * constructor values, while the data objects send only a name with an empty map.
 */
package com.dorvobex.lite.analytics.events

import java.math.BigDecimal
import payment.flow.PaymentConstant
import payment.flow.PaymentEvent

sealed class FuelEvent(
    override val name: String,
    override val properties: Map<String, Any?> = emptyMap(),
    override val trackBraze: Boolean = false
) : PaymentEvent {

    /**
     * Mirrors trackBraze, which every case below leaves at its false default.
     */
    val isSuccessful: Boolean
        get() = trackBraze

    companion object

    data object TelteVelFromDashboard : FuelEvent("lite_fuel_start_from_dashboard")

    /**
     * method is nullable, so the map may hold a null method value; amount stays a BigDecimal
     * rather than a formatted string.
     */
    data class FuelSelected(
        val method: PaymentConstant?,
        val pump: String,
        val amount: BigDecimal,
        val stationId: String
    ) : FuelEvent(
        name = "lite_fuel_order_selected",
        properties = mapOf(
            "method" to method,
            "pump" to pump,
            "amount" to amount,
            "station_id" to stationId
        )
    )

    /**
     * Uses the caller's map as its properties unchanged, so its keys are set entirely by the
     * caller.
     */
    data class FuelProcessState(
        val eventProperties: Map<String, Any?>
    ) : FuelEvent(
        name = "lite_fuel_order_process_state",
        properties = eventProperties
    )

    data class SubmitRating(
        val rating: Int,
        val orderId: String,
        val stationId: String
    ) : FuelEvent("lite_fuel_order_submit_rating", mapOf(
        "rating" to rating,
        "order_id" to orderId,
        "station_id" to stationId
    ))

    data object FuelSafetyGuidelinesView : FuelEvent(
        name = "lite_safety_guidelines_view"
    )

    data object FuelSafetyGuidelinesAccepted : FuelEvent(
        name = "lite_fuel_order_safety_guidelines_accepted"
    )

}
