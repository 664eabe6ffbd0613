/*
 * Home dashboard analytics events: ViewHome sends only its name, the tile click adds a user_id
 * property, and isSuccessful mirrors trackBraze, which both leave false.
 */
package com.dorvobex.lite.analytics.events

import payment.flow.PaymentEvent

sealed class HomeEvent(
    override val name: String,
    override val properties: Map<String, Any?> = emptyMap(),
    override val trackBraze: Boolean = false
) : PaymentEvent {

    val isSuccessful: Boolean
        get() = trackBraze

    companion object

    data object ViewHome : HomeEvent("lite_dashboard_home")

    data class HomeFuelSubsidyTileClicked(val userId: String) : HomeEvent(
        name = "lite_fuel_subsidy_tile_clicked",
        properties = mapOf(
            "user_id" to userId
        )
    )

}
