/*
 * Top-level singleton route; ScreenRoute also nests a separate, unequal object sharing this tag.
 */
package analytics.events

public data object APP_EKYC_ERROR_SCANNING_ID : ScreenRoute("app_ekyc_error_scanning_id")
