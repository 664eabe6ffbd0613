package analytics.events

/**
 * The screens a chat can be started from, each tagged with its route.
 */
object ChatSource {
    data object Login : ScreenRoute("login")
    data object EnterReferralCode : ScreenRoute("enter_referral_code")
    data object SettingsAboutPage : ScreenRoute("settings_about")
    data object LOYALTY_REDEEM_FAIL : ScreenRoute("lite_loyalty_redeem_fail")
}

/**
 * RegistrationSetPasscode and RegistrationSuccess are top-level, outside ChatSource, so they are
 * named without that prefix.
 */
data object RegistrationSetPasscode : ScreenRoute("registration_set_passcode")

data object RegistrationSuccess : ScreenRoute("registration_success")
