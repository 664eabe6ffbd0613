/*
 * Singleton route passing a constant tag string up to ScreenRoute.
 */
package analytics.events

public data object CARD_SCAN_BARCODE_PREVIEW : ScreenRoute("lite_scan_mesra_barcode_preview")
