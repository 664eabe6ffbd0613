/*
 * Top-level singleton route; a nested ScreenRoute object carries the same tag but compares
 * unequal.
 */
package analytics.events

public data object APP_EKYC_PENDING : ScreenRoute("app_ekyc_pending")
