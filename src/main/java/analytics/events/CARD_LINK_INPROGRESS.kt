/*
 * Singleton route; its tag never changes and comes from the ScreenRoute constructor.
 */
package analytics.events

public data object CARD_LINK_INPROGRESS : ScreenRoute("lite_loyalty_card_link_card_inprogress")
