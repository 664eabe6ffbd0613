/*
 * Declares a single route instance whose tag is a constant literal.
 */
package analytics.events

public data object CARD_SCAN_BARCODE_SUCCESS : ScreenRoute("lite_scan_mesra_barcode_success")
