/*
 * Holds shared amount limits, a retry count, service host paths, and a phone pattern: optional 0,
 * then 1 and eight or nine digits.
 */
package app.util

import java.math.BigDecimal
import java.util.regex.Pattern

object AppConstants {
    val minAmount: BigDecimal = 10.toBigDecimal()
    val maxAmount: BigDecimal = 20.toBigDecimal()
    val maxRetries: Int = 3

    enum class ServiceHost(val host: String) {
        CIRCLE("circle"),
        CHAT("chat"),
        PAYMENTS("payments"),
        KYC("payments/ekyc/intro");
    }

    val phonePattern = Pattern.compile("(0?1[0-9]{8,9})")
}
