/*
 * Declares a single route object with an unchanging tag string.
 */
package analytics.events

public data object Receipt : ScreenRoute("lite_store_receipt")
