/*
 * Singleton route; its tag is a constant literal set in the constructor.
 */
package analytics.events

public data object PaymentError : ScreenRoute("lite_store_payment_error")
