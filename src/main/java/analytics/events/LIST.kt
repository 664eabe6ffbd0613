/*
 * Singleton route; the inherited tag property returns its constant literal.
 */
package analytics.events

public data object LIST : ScreenRoute("lite_payment_history_list")
