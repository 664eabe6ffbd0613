/*
 * Declares one fixed-tag route object, equal only to itself as a data object.
 */
package analytics.events

public data object CARD_LINK_FAIL_NONEXISTENT : ScreenRoute("lite_loyalty_card_nonexistent_card_fail")
