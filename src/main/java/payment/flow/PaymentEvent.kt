package payment.flow

/**
 * Describes one payment step, exposing its name, property map and outcome.
 */
interface PaymentEvent {
    fun getName(): String
    fun getProperties(): Map<String, Any?>
    fun isSuccessful(): Boolean
}
