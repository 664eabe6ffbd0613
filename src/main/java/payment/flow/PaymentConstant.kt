/*
 * Holds payment state, method and interface labels in one enum. Overriding toString means string
 * templates and concatenation produce the lowercase label, not the constant name.
 */
package payment.flow

enum class PaymentConstant(private val value: String) {
    STATE_PLACING("placing"),
    STATE_START("start"),
    STATE_CONNECTING("connecting"),
    STATE_ACTIVATING("activating"),
    STATE_READY("ready"),
    STATE_STARTED("started"),
    STATE_COMPLETE("complete"),
    STATE_CANCELLING("cancelling"),
    STATE_ERROR("error"),
    STATE_FAILURE("failure"),
    STATE_SUCCESS("success"),
    METHOD_FILL("fill"),
    METHOD_PRESET("preset"),
    METHOD_CUSTOM("custom"),
    INTERFACE_ID_SETEL("setel"),
    INTERFACE_TYPE_APP("app"),
    INTERFACE_TYPE_LITE("lite");
    /**
     * For example, STATE_READY prints as "ready", while name still returns "STATE_READY".
     */
    override fun toString(): String {
        return value
    }
}
