/*
 * Declares a fixed-tag route object, exposing its string via the tag property.
 */
package analytics.events

public data object HOME : ScreenRoute("lite_loyalty_home")
