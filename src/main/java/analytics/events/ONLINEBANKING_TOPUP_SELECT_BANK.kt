/*
 * Singleton route carrying a constant tag handed to the ScreenRoute constructor.
 */
package analytics.events

public data object ONLINEBANKING_TOPUP_SELECT_BANK : ScreenRoute("lite_payment_onlinebanking_topup_select_bank")
