/*
 * Fixed-tag route object, the only instance of its type, compared by type.
 */
package analytics.events

public data object MonthlyChargeLimitExceeded : ScreenRoute("lite_store_monthly_charge_limit_exceeded")
