/*
 * Supplies the navigation action from pump selection to the fuel-amount screen. It carries no
 * arguments, and the private constructor leaves the companion as the only entry point.
 */
package com.dorvobex.lite.teltevel.pumpselection

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dorvobex.lite.R

class PumpSelectFragmentDirections private constructor() {
    companion object {
        public fun actionPumpSelectionFragmentToFuelAmountFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_pumpSelectionFragment_to_fuelAmountFragment)
    }
}
