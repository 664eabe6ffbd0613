package analytics.events

/** The chat routes of the payment history list and of its receipts. */
public data object PaymentHistoryList : ScreenRoute("lite_payment_history")

/**
 * The receipt opened from the list has its own route.
 */
public data object PaymentHistoryDetails : ScreenRoute("lite_payment_history_details")
