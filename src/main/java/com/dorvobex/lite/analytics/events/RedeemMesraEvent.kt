/*
 * Defines the analytics events for redeeming loyalty points as subclasses of one sealed
 * PaymentEvent type. Each subclass fixes an event name, a property map and a trackBraze flag that
 * stays false. The help and cap events carry only a name. The success and fail events build their
 * map when they are constructed.
 */
package com.dorvobex.lite.analytics.events

import com.dorvobex.lite.data.dataclass.AppError
import payment.flow.PaymentConstant
import payment.flow.PaymentEvent
import app.util.DateFormats
import app.util.DateUtils
import java.util.Date

sealed class RedeemMesraEvent(
    override val name: String,
    override val properties: Map<String, Any?> = emptyMap(),
    override val trackBraze: Boolean = false,
) : PaymentEvent {

    companion object

    /**
     * Name-only events keep the default empty property map, so tracking them sends no properties.
     */
    data object RedeemMesraHomeHelp : RedeemMesraEvent(
        name = "lite_loyalty_redeem_home"
    )

    data object RedeemMesraExceededMonthlyCap : RedeemMesraEvent(
        name = "lite_loyalty_exceeded_monthly_cap"
    )

    /**
     * The timestamp comes from Date() at the moment this object is built, so it records creation
     * time rather than send time. Both interface fields are fixed constants, so only the three
     * constructor values vary between instances.
     */
    data class RedeemMesraSuccess(
        private val pointAmount: Int,
        private val referenceAmount: String,
        private val cardNumber: String
    ) : RedeemMesraEvent(
        name = "lite_loyalty_redeem_points_success",
        properties = mapOf(
            "point_amount" to pointAmount,
            "reference_amount" to referenceAmount,
            "card_number" to cardNumber,
            "timestamp" to DateUtils.formatDateLocale(Date(), DateFormats.getShortDateTimePattern()),
            "interface_id" to PaymentConstant.INTERFACE_ID_SETEL,
            "interface_type" to PaymentConstant.INTERFACE_TYPE_LITE
        )
    )

    data object RedeemMesraSuccessHelp : RedeemMesraEvent(
        name = "lite_loyalty_redeem_success"
    )

    data object RedeemMesraProcessingHelp : RedeemMesraEvent(
        name = "lite_loyalty_redeem_processing"
    )

    data object RedeemMesraFailHelp : RedeemMesraEvent(
        name = "lite_loyalty_redeem_fail"
    )

    /**
     * Adds two error fields to the success fields. If appError is null, error_code is null, but
     * error_description becomes an empty string through orEmpty. The description key therefore
     * always holds text.
     */
    data class RedeemMesraFail(
        private val pointAmount: Int,
        private val referenceAmount: String,
        private val cardNumber: String,
        private val appError: AppError?
    ) : RedeemMesraEvent(
        name = "lite_loyalty_redeem_points_fail",
        properties = mapOf(
            "point_amount" to pointAmount,
            "reference_amount" to referenceAmount,
            "card_number" to cardNumber,
            "timestamp" to DateUtils.formatDateLocale(Date(), DateFormats.getShortDateTimePattern()),
            "interface_id" to PaymentConstant.INTERFACE_ID_SETEL,
            "interface_type" to PaymentConstant.INTERFACE_TYPE_LITE,
            "error_code" to appError?.statusCode,
            "error_description" to appError?.errorMessage.orEmpty()
        )
    )
}
