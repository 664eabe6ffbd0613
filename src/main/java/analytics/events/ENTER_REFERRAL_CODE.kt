/*
 * Singleton route whose tag is the constant literal passed to ScreenRoute.
 */
package analytics.events

public data object ENTER_REFERRAL_CODE : ScreenRoute("lite_registration_enter_referral_code")
