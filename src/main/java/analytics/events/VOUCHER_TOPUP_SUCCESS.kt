package analytics.events

/**
 * Declares one route instance whose tag is a fixed literal string.
 */
public data object VOUCHER_TOPUP_SUCCESS : ScreenRoute("lite_payment_voucher_topup_topup_success")
