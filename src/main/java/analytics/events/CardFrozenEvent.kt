package analytics.events

/**
 * The chat route of a frozen Mesra card, beside CARD_TEMP_FROZEN for a temporarily frozen one.
 */
public data object CardFrozenEvent : ScreenRoute("lite_mesra_card_loyalty_card_frozen")
