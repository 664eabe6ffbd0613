/*
 * One fixed route object; its tag string is set once at construction.
 */
package analytics.events

public data object DETAILS : ScreenRoute("lite_payment_history_details")
