/*
 * Singleton route with a constant tag, available through ScreenRoute's tag property.
 */
package analytics.events

public data object CARD_TEMP_FROZEN : ScreenRoute("lite_mesra_card_loyalty_card_temp_frozen")
