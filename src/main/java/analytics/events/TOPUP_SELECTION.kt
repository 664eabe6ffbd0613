package analytics.events

/**
 * Fixed-tag route object; its string is passed once to ScreenRoute.
 */
public data object TOPUP_SELECTION : ScreenRoute("lite_payment_topup_selection")
