/*
 * Each account analytics case fixes its event name and builds its property map from its
 * constructor values, supplying the name, properties and trackBraze members of PaymentEvent.
 */
package com.dorvobex.lite.analytics.events

import com.dorvobex.lite.data.dataclass.AppError
import payment.flow.PaymentEvent

sealed class AccountEvent(
    override val name: String,
    override val properties: Map<String, Any?> = emptyMap(),
    override val trackBraze: Boolean = false
) : PaymentEvent {

    /**
     * Mirrors trackBraze, which no case here overrides, so it is false for each.
     */
    val isSuccessful: Boolean
        get() = trackBraze

    companion object

    data class RegistrationFormSubmitSuccess(
        val phone: String,
        val fullName: String
    ) : AccountEvent(
        name = "lite_registration_form_submit",
        properties = mapOf(
            "status" to "success",
            "phone" to phone,
            "name" to fullName
        )
    )

    /**
     * Same event name as the success case; status and the AppError code and message tell them
     * apart, and a null fullName stays in the map as a null value.
     */
    data class RegistrationFormSubmitFailure(
        val phone: String,
        val fullName: String?,
        val error: AppError
    ) : AccountEvent(
        name = "lite_registration_form_submit",
        properties = mapOf(
            "status" to "failure",
            "phone" to phone,
            "name" to fullName,
            "http_code" to error.errorCode,
            "http_error_message" to error.errorMessage
        )
    )

    /**
     * Both error keys are always sent, with null values when left at their defaults.
     */
    data class AccountSecurityVerificationConfirm(
        val source: String,
        val errorMessage: String? = null,
        val errorCode: String? = null
    ) : AccountEvent(
        name = "lite_account_security_verification_confirm",
        properties = mapOf(
            "source" to source,
            "error_message" to errorMessage,
            "error_code" to errorCode
        )
    )
}
