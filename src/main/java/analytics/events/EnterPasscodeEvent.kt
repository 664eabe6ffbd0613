package analytics.events

import payment.flow.PaymentEvent

/**
 * The events of the PIN screen that unlocks the shop's payment code.
 */
sealed class EnterPasscodeEvent(
    override val name: String,
    override val properties: Map<String, Any?> = emptyMap(),
    override val trackBraze: Boolean = false,
) : PaymentEvent {
    /**
     * Sent with no properties and not tracked in Braze, by the constructor's defaults.
     */
    data object HELP : EnterPasscodeEvent("lite_store_enter_passcode_help")
}
