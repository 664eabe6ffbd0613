package analytics.events

/**
 * The fuel purchase screens a chat can be started from, each tagged with its route.
 */
data object FuelAmountSelect : ScreenRoute("fuel_amount_select")

data object FuelConfirmPaymentMethod : ScreenRoute("fuel_confirm_payment_method")

data object FuelEnterPasscode : ScreenRoute("fuel_enter_passcode")

data object FuelSubsidy : ScreenRoute("fuel_subsidy")

data object FuelFuellingComplete : ScreenRoute("fuel_fuelling_complete")

/**
 * Screens whose help button starts a chat, each tagged with its route.
 */
object HelpEvent {
    /**
     * Nested, so it is named HelpEvent.FuelPumpNumberSelect, unlike the top-level fuel routes
     * above.
     */
    data object FuelPumpNumberSelect : ScreenRoute("fuel_pump_number_select")
}

/**
 * Topics a chat about a running purchase starts with.
 */
object SupportTopic {
    /**
     * Likewise named SupportTopic.FuelFuellingInProgress.
     */
    data object FuelFuellingInProgress : ScreenRoute("fuel_fuelling_in_progress")
}
