/*
 * Singleton route whose constant tag string is exposed by ScreenRoute's tag property.
 */
package analytics.events

public data object CARD_LINK_FAIL_MULTIPLE_CARD : ScreenRoute("lite_loyalty_card_link_multiple_cards_fail")
