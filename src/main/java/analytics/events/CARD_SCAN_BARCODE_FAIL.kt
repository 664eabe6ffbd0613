/*
 * Fixed-tag route object; callers read the string through the inherited tag property.
 */
package analytics.events

public data object CARD_SCAN_BARCODE_FAIL : ScreenRoute("lite_scan_mesra_barcode_fail")
