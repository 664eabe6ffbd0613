/*
 * Models each stage of a fuel order as a sealed hierarchy of singletons. Each stage carries a
 * stable name, an optional raw or drawable resource, title and description string resources, and
 * an analytics event label. A zero resource id or an empty string means "none". The derived flags
 * at the end read those fields or test the stage's type, so a new stage needs its resources chosen
 * and a decision on whether each flag should include it.
 */
package com.dorvobex.lite.data.dataclass

import com.dorvobex.lite.R
import payment.flow.PaymentConstant

/**
 * Defaults of empty string and 0 mark a field as absent, so each subclass passes only the values
 * it uses.
 */
sealed class FuelOrderStatus constructor(
    val name: String = "",
    val drawableRes: Int = 0,
    val titleRes: Int = 0,
    val descriptionRes: Int = 0,
    val analyticEventName: String = "",
) {

    /**
     * Takes every default, so its name is empty and hasUiState is false.
     */
    data object PUMP_NOT_AVAILABLE : FuelOrderStatus()

    data object SELECTED_AMOUNT : FuelOrderStatus(name = "selected_amount")

    data object SELECTED_PUMP : FuelOrderStatus(name = "selected_pump")

    /**
     * The only stage that carries data. As a data class, two instances are equal only when their
     * errorMessage matches. It has no resources, so hasUiState is false.
     */
    data class ERROR_FROM_SERVER(
        val errorMessage: String = ""
    ) : FuelOrderStatus(
        name = "error_from_server"
    )

    data object PLACING_ORDER : FuelOrderStatus(
        name = "placing",
        drawableRes = R.raw.fuel_progress_connecting,
        titleRes = R.string.placing_order,
        descriptionRes = R.string.this_will_only_take_a_moment_please_wait,
    )

    /**
     * Uses the same title as CONNECTING and the same STATE_START analytics label as INVALID_PIN.
     */
    data object ORDER_PLACED : FuelOrderStatus(
        name = "placed",
        drawableRes = R.raw.fuel_progress_connecting,
        titleRes = R.string.connecting,
        descriptionRes = R.string.this_will_only_take_a_moment_please_wait,
        analyticEventName = PaymentConstant.STATE_START.toString(),
    )

    /**
     * Every resource id is written out as 0, so hasUiState is false even though an analytics label
     * is set.
     */
    data object INVALID_PIN : FuelOrderStatus(
        name = "invalid_pin",
        drawableRes = 0,
        titleRes = 0,
        descriptionRes = 0,
        analyticEventName = PaymentConstant.STATE_START.toString(),
    )

    data object REQUIRE_PIN : FuelOrderStatus(
        name = "require_pin",
    )

    data object CONNECTING : FuelOrderStatus(
        name = "connecting",
        drawableRes = R.raw.fuel_progress_connecting,
        titleRes = R.string.connecting,
        descriptionRes = R.string.this_will_only_take_a_moment_please_wait,
        analyticEventName = PaymentConstant.STATE_CONNECTING.toString(),
    )

    data object RETRYING : FuelOrderStatus(
        name = "retrying",
        drawableRes = R.raw.fuel_progress_connecting,
        titleRes = R.string.retrying_to_connect,
        descriptionRes = R.string.this_will_only_take_a_moment_please_wait,
    )

    data object ACTIVATING : FuelOrderStatus(
        name = "activating",
        drawableRes = R.raw.fuel_progress_connecting,
        titleRes = R.string.activating,
        descriptionRes = R.string.this_will_only_take_a_moment_please_wait,
        analyticEventName = PaymentConstant.STATE_ACTIVATING.toString(),
    )

    data object READY : FuelOrderStatus(
        name = "ready",
        drawableRes = R.raw.fuel_progress_ready,
        titleRes = R.string.start_refuelling_now,
        descriptionRes = R.string.fueling_safety_message,
        analyticEventName = PaymentConstant.STATE_READY.toString(),
    )

    data object FUELING : FuelOrderStatus(
        name = "fueling",
        drawableRes = R.raw.fuel_progress_fueling,
        titleRes = R.string.refuelling_in_progress,
        descriptionRes = R.string.fueling_safety_message,
        analyticEventName = PaymentConstant.STATE_STARTED.toString(),
    )

    data object CANCELLING : FuelOrderStatus(
        name = "cancelling",
        drawableRes = R.drawable.ic_cancel_order,
        titleRes = R.string.cancelling_order,
        descriptionRes = R.string.pay_only_for_the_fuel_you_filled_up,
        analyticEventName = PaymentConstant.STATE_CANCELLING.toString(),
    )

    data object COMPLETE : FuelOrderStatus(
        name = "complete",
        analyticEventName = PaymentConstant.STATE_COMPLETE.toString(),
    )

    data object CANCELLED_BY_USER : FuelOrderStatus(
        name = "cancelled_by_user",
    )

    data object CANCELLED_BY_SERVER : FuelOrderStatus(
        name = "cancelled_by_server",
        drawableRes = R.drawable.ic_fueling_error,
        titleRes = R.string.something_went_wrong,
        descriptionRes = R.string.fueling_error_common,
    )

    data object ERROR : FuelOrderStatus(
        name = "error",
        drawableRes = R.drawable.ic_fueling_error,
        titleRes = R.string.something_went_wrong,
        descriptionRes = R.string.fueling_error_common,
        analyticEventName = PaymentConstant.STATE_ERROR.toString(),
    )

    data object EMPTY : FuelOrderStatus(
        name = "empty",
    )

    /**
     * True when any of the three resource ids is nonzero. For example, PLACING_ORDER gives true,
     * while COMPLETE, which sets only a name and an event label, gives false.
     */
    val hasUiState: Boolean
        get() {
            return drawableRes != 0 || titleRes != 0 || descriptionRes != 0
        }

    /**
     * Six stages are checked by type. ORDER_PLACED and RETRYING have UI resources but are not
     * included here.
     */
    val inProgress: Boolean
        get() {
            return this is PLACING_ORDER
                    || this is CONNECTING
                    || this is ACTIVATING
                    || this is READY
                    || this is FUELING
                    || this is CANCELLING
        }

    /**
     * The `when` compares this stage with the READY singleton by equality, so only READY gives
     * true. FUELING and every other stage give false.
     */
    val isCancellable: Boolean
        get() {
            return when (this) {
                READY -> true
                else -> false
            }
        }

    /**
     * Only the two object stages match. ERROR_FROM_SERVER gives false whatever its message, and so
     * does every other stage.
     */
    val isError: Boolean
        get() {
            return when (this) {
                CANCELLED_BY_SERVER, ERROR -> true
                else -> false
            }
        }

    /**
     * Narrower than inProgress: only the FUELING stage itself gives true.
     */
    val isFueling: Boolean
        get() {
            return this is FUELING
        }
}
