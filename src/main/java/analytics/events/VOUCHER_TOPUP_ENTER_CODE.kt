package analytics.events

/**
 * Singleton route with a constant tag, read through the tag property.
 */
public data object VOUCHER_TOPUP_ENTER_CODE : ScreenRoute("lite_payment_voucher_topup_enter_code")
