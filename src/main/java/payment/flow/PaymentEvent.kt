package payment.flow

/**
 * Describes one payment step, exposing its name, property map and whether Braze receives it too.
 */
interface PaymentEvent {
    val name: String
    val properties: Map<String, Any?>
    val trackBraze: Boolean
}
