package analytics.events

/**
 * The settings screens a chat can be started from, each tagged with its route.
 */
object SettingsMenu {
    /**
     * Named SettingsMenu.MORE; its route is settings_menu.
     */
    data object MORE : ScreenRoute("settings_menu")
}

object HelpPage {
    /**
     * Nested in HelpPage although its route is a settings one, so it is named
     * HelpPage.SettingsSecurityPage.
     */
    data object SettingsSecurityPage : ScreenRoute("settings_security")
}

data object SettingsChangeLanguagePage : ScreenRoute("settings_change_language")

data object SettingsHelpPage : ScreenRoute("settings_help")

data object UpdateAccountInfoPageEvent : ScreenRoute("settings_update_account_info")

data object SettingsEditProfileEnterPasscode : ScreenRoute("settings_edit_profile_enter_passcode")

data object SettingsChangePinVerifyOtp : ScreenRoute("settings_change_pin_verify_otp")

data object SettingsChangePin : ScreenRoute("settings_change_pin")
