package analytics.events

/**
 * The shop payment screen's chats, under the "lite_store" prefix shared by the store screens.
 */
public data object CStorePayHelp : ScreenRoute("lite_store_pay")
/**
 * The limit and restriction routes share the lite_store prefix, each naming one limit or
 * restriction.
 */
public data object DailyChargeLimitHelp : ScreenRoute("lite_store_daily_charge_limit_exceeded")
public data object AnnualChargeLimitHelp : ScreenRoute("lite_store_annual_charge_limit_exceeded")
public data object DailyTransactionLimitHelp : ScreenRoute("lite_store_daily_transaction_limit_exceeded")
public data object ChargeRestrictionHelp : ScreenRoute("lite_store_charge_restriction")
