/*
 * Top-level singleton route; ScreenRoute also nests a distinct object with this same tag.
 */
package analytics.events

public data object APP_EKYC : ScreenRoute("app_ekyc")
