/*
 * Defines the analytics events for loyalty-card activation and physical-card linking, plus two
 * help events for frozen cards, as a closed set of PaymentEvent types. Each subtype fixes its
 * event name and builds its property map once, at construction, from its constructor values and
 * the shared interface constants. Consumers then read name and properties without further work.
 * Success and fail events carry a formatted timestamp, and fail events also carry error fields.
 */
package com.dorvobex.lite.analytics.events

import app.util.DateFormats
import app.util.DateUtils
import com.dorvobex.lite.data.dataclass.AppError
import payment.flow.PaymentConstant
import payment.flow.PaymentEvent
import tuples.PairFactory.of
import java.util.Date

sealed class LoyaltyEvent(
    override val name: String,
    override val properties: Map<String, Any> = mapOf(),
    override val trackBraze: Boolean = false
) : PaymentEvent {

    /**
     * Copied from trackBraze when the object is built; no subtype here passes trackBraze, so this
     * stays false for every event in the class.
     */
    val isSuccessful: Boolean = trackBraze

    /**
     * The default timestamp is computed when the instance is created, using the short date-time
     * pattern, and passing one explicitly overrides it. As a data-class property it takes part in
     * equals, so two events for the same card built at different times may not be equal.
     */
    data class LoyaltyActiveCardSuccess(
        val cardNumber: String,
        val timestamp: String = DateUtils.formatDate(
            Date(),
            DateFormats.getShortDateTimePattern()
        )
    ) : LoyaltyEvent(
        "lite_loyalty_activate_card_success",
        mapOf(
            of("card_number", cardNumber),
            of("interface_id", PaymentConstant.INTERFACE_ID_SETEL),
            of("interface_type", PaymentConstant.INTERFACE_TYPE_LITE),
            of("timestamp", timestamp)
        )
    )

    /**
     * If appError is null, or its code or message is null, the matching field becomes an empty
     * string. The properties map, typed Map<String, Any>, therefore never holds null, and both
     * error keys are always present.
     */
    data class LoyaltyActiveCardFail(
        val cardNumber: String,
        val appError: AppError?,
        val timestamp: String = DateUtils.formatDate(
            Date(),
            DateFormats.getShortDateTimePattern()
        )
    ) : LoyaltyEvent(
        "lite_loyalty_activate_card_fail",
        mapOf(
            of("card_number", cardNumber),
            of("interface_id", PaymentConstant.INTERFACE_ID_SETEL),
            of("interface_type", PaymentConstant.INTERFACE_TYPE_LITE),
            of("timestamp", timestamp),
            of("error_code", appError?.errorCode ?: ""),
            of("error_description", appError?.errorMessage ?: "")
        )
    )

    data class LoyaltyLinkPhysicalCardSuccess(
        val cardNumber: String,
        val timestamp: String = DateUtils.formatDate(
            Date(),
            DateFormats.getShortDateTimePattern()
        )
    ) : LoyaltyEvent(
        "lite_loyalty_link_physical_card_success",
        mapOf(
            of("card_number", cardNumber),
            of("interface_id", PaymentConstant.INTERFACE_ID_SETEL),
            of("interface_type", PaymentConstant.INTERFACE_TYPE_LITE),
            of("timestamp", timestamp)
        )
    )

    /**
     * Reports the virtual and the physical card number under separate keys, with the same
     * empty-string fallback for missing error details.
     */
    data class LoyaltyLinkPhysicalCardFail(
        val virtualCardNumber: String,
        val physicalCardNumber: String,
        val appError: AppError?,
        val timestamp: String = DateUtils.formatDate(
            Date(),
            DateFormats.getShortDateTimePattern()
        )
    ) : LoyaltyEvent(
        "lite_loyalty_link_physical_card_fail",
        mapOf(
            of("virtual_card_number", virtualCardNumber),
            of("physical_card_number", physicalCardNumber),
            of("interface_id", PaymentConstant.INTERFACE_ID_SETEL),
            of("interface_type", PaymentConstant.INTERFACE_TYPE_LITE),
            of("timestamp", timestamp),
            of("error_code", appError?.errorCode ?: ""),
            of("error_description", appError?.errorMessage ?: "")
        )
    )

    /**
     * The help events pass only a name, so they use the base class's empty properties map, and
     * being data objects each has a single shared instance.
     */
    data object LoyaltyCardFrozenHelp :
        LoyaltyEvent("lite_mesra_card_loyalty_card_frozen")

    data object LoyaltyCardTempFrozenHelp :
        LoyaltyEvent("lite_mesra_card_loyalty_card_temp_frozen")

    companion object
}
