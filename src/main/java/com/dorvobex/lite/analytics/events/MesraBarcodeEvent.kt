/*
 * Defines the analytics events for scanning a Mesra barcode: a success event and a failure event
 * that report the card number beside a fixed trigger value, and three help events that carry only
 * a name. Properties are fixed when each event is built. No subtype passes trackBraze, so
 * isSuccessful stays false for all of them.
 */
package com.dorvobex.lite.analytics.events

import payment.flow.PaymentEvent
import tuples.PairFactory.of

sealed class MesraBarcodeEvent(
    override val name: String,
    override val properties: Map<String, Any> = mapOf(),
    override val trackBraze: Boolean = false
) : PaymentEvent {

    val isSuccessful: Boolean = trackBraze

    data class MesraBarcodeScanSuccess(
        val cardNumber: String
    ) : MesraBarcodeEvent(
        "lite_reward_scan_mesra_barcode_success",
        mapOf(
            of("trigger", "scan_barcode_success"),
            of("card_number", cardNumber)
        )
    )

    /**
     * cardStatus is passed through unchanged and sent next to the card number and the fixed
     * failure trigger.
     */
    data class MesraBarcodeScanFail(
        val cardNumber: String,
        val cardStatus: String
    ) : MesraBarcodeEvent(
        "lite_reward_scan_mesra_barcode_failed",
        mapOf(
            of("trigger", "scan_barcode_failed"),
            of("card_number", cardNumber),
            of("card_status", cardStatus)
        )
    )

    data object MesraBarcodeScanFailedHelp :
        MesraBarcodeEvent("lite_scan_mesra_barcode_fail")

    data object MesraBarcodeScanSuccessHelp :
        MesraBarcodeEvent("lite_scan_mesra_barcode_success")

    data object MesraBarcodePreviewHelp :
        MesraBarcodeEvent("lite_scan_mesra_barcode_preview")

    companion object
}
