/*
 * Singleton route with a fixed tag, read through the inherited tag property.
 */
package analytics.events

public data object CARD_LINK_FAIL_MULTIPLE_ACCOUNT : ScreenRoute("lite_loyalty_card_link_multiple_accounts_fail")
