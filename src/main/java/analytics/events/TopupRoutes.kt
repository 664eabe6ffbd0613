package analytics.events

/**
 * The top-up landing screen while online banking top-up is under maintenance.
 */
public data object MaintenanceOnlineBankingTopupEvent : ScreenRoute("lite_maintenance_onlinebanking_topup")

/**
 * The screen of an account whose top-ups the risk checks restrict.
 */
public data object FraudProfileTopupRestrictionEvent : ScreenRoute("lite_payment_topup_restricted")

/**
 * The amount choice of an online banking top-up.
 */
public data object OnlineBankingTopupAmountSelectEvent : ScreenRoute("lite_payment_onlinebanking_topup_amount_select")
