/*
 * Builds the analytics events for the eKYC verification flow. Each event carries a fixed event
 * name, a property map and a trackBraze flag. Every concrete event is a nested data class or data
 * object that passes fixed values to the private KycEvent constructor, so callers supply only the
 * variable parts: a source, a step, a date-time string or error codes. The resulting objects
 * satisfy PaymentEvent, whose name, properties and trackBraze members are overridden here;
 * isSuccessful is derived from the same flag.
 */
package com.dorvobex.lite.analytics.events

import payment.flow.PaymentEvent

/**
 * The private constructor means only the nested subclasses below can create events, so the set of
 * event names stays closed. Unless a subclass overrides them, properties default to an empty map
 * and trackBraze to false.
 */
sealed class KycEvent private constructor(
    override val name: String,
    override val properties: Map<String, Any?> = emptyMap(),
    override val trackBraze: Boolean = false
) : PaymentEvent {
    /**
     * This returns the trackBraze value and nothing else. For example, UserUnderAged and
     * VerificationEkycCancel report true, while AcceptUserConsent and VerificationEkycIdScanError
     * report false.
     */
    val isSuccessful: Boolean
        get() = trackBraze

    companion object

    /**
     * The string is stored unchanged under the date_of_birth key; no parsing or formatting happens
     * here.
     */
    data class UserUnderAged(private val value: String) : KycEvent(
        name = "lite_compliance_control_verification_ekyc_underaged",
        properties = mapOf("date_of_birth" to value),
        trackBraze = true
    )

    data class AcceptUserConsent(private val value: Boolean) : KycEvent(
        name = "lite_verification_eKYC_accept_terms_submit",
        properties = mapOf("is_checked" to value)
    )

    data class VerificationEkycIdHelp(private val source: String) : KycEvent(
        name = "lite_verification_ekyc_id_help",
        properties = mapOf("source" to source)
    )

    data class VerificationEkycCancel(private val step: String) : KycEvent(
        "lite_compliance_control_verification_ekyc_cancel",
        properties = mapOf("step" to step),
        trackBraze = true
    )

    /**
     * The caller's map becomes the event properties as given, and data-class equality compares
     * that map. VerificationEkycIdRetake below follows the same pattern.
     */
    data class VerificationEkycIdSubmit(override val properties: Map<String, Any?>) :
        KycEvent(
            name = "lite_verification_eKYC_id_submit",
            properties = properties,
            trackBraze = true
        )

    data class VerificationEkycIdRetake(override val properties: Map<String, Any?>) :
        KycEvent(
            name = "lite_verification_eKYC_id_retake",
            properties = properties,
            trackBraze = true
        )

    /**
     * As a data object it has a single instance and sends the default empty property map.
     */
    data object VerificationEkycManualSelfieCapture :
        KycEvent(
            name = "lite_verification_eKYC_manual_selfie_capture",
            trackBraze = true
        )

    data class VerificationEkycSelfieStart(private val type: String) :
        KycEvent(
            name = "lite_verification_eKYC_selfie_start",
            properties = mapOf("type" to type),
            trackBraze = true
        )

    data class VerificationEkycStart(private val dateTime: String) :
        KycEvent(
            name = "lite_verification_eKYC_start",
            properties = mapOf("datetime" to dateTime),
            trackBraze = true
        )

    data class VerificationEkycSubmit(private val dateTime: String) :
        KycEvent(
            name = "lite_verification_eKYC_submit",
            properties = mapOf("datetime" to dateTime),
            trackBraze = true
        )

    data class VerificationEkycView(private val source: String) :
        KycEvent(
            name = "lite_verification_eKYC_view",
            properties = mapOf("source" to source),
            trackBraze = true
        )

    data object VerificationEkycResubmit :
        KycEvent(
            name = "lite_verification_eKYC_resubmit",
            trackBraze = true
        )

    /**
     * Any of the four values may be null; the map keeps those keys with null values rather than
     * dropping them.
     */
    data class VerificationEkycIdScanError(
        private val frontErrorCode: String?,
        private val frontErrorMessage: String?,
        private val backErrorCode: String?,
        private val backErrorMessage: String?
    ) : KycEvent(
        name = "lite_compliance_control_verification_ekyc_ixrerex_id_scan_error",
        properties = mapOf(
            "front_error_code" to frontErrorCode,
            "front_error_message" to frontErrorMessage,
            "back_error_code" to backErrorCode,
            "back_error_message" to backErrorMessage
        )
    )

    data class VerificationEkycIxrerexRetrySelfieScan(
        private val ixrerexRetryReasonCode: String
    ) : KycEvent(
        name = "lite_compliance_control_verification_ekyc_ixrerex_retry_selfie_scan",
        properties = mapOf("ixrerex_retry_reason_code" to ixrerexRetryReasonCode)
    )

    /**
     * The three inputs map one-to-one onto properties. trackBraze keeps its false default here.
     */
    data class VerificationEkycStartScanDocument(
        private val ixrerexSelectedCountry: String,
        private val ixrerexDocumentType: String,
        private val dateTime: String
    ) : KycEvent(
        name = "lite_compliance_control_verification_ekyc_id_scan_start",
        properties = mapOf(
            "ixrerex_selected_country" to ixrerexSelectedCountry,
            "ixrerex_document_type" to ixrerexDocumentType,
            "datetime" to dateTime
        )
    )
}
