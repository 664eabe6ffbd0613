/*
 * Maps payment property keys to the text keys that toString returns, such as SESSION_TIME to
 * "session_time".
 */
package payment.flow

enum class PaymentProperty(private val propertyName: String) {
    /**
     * The backslash stops string templating, so the key is the literal text "$name" and not a
     * variable's value.
     */
    PEOPLE_NAME("\$name"),
    PEOPLE_PHONE("\$phone"),
    STATE("state"),
    STATION_ID("station_id"),
    PUMP("pump"),
    SESSION_TIME("session_time"),
    OVERALL_SESSION_TIME("overall_session_time"),
    ATTEMPT("attempt"),
    STATION_VENDOR_TYPE("station_vendor_type"),
    PAYMENT_METHOD("payment_method"),
    MANUAL_RETRY_COUNT("manual_retry_count"),
    REQUEST("request"),
    RESPONSE("response"),
    STATUS("status");
    override fun toString(): String {
        return propertyName
    }
}
