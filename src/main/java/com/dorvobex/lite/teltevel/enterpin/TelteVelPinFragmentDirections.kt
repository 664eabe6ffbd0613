/*
 * Provides the navigation action that leads from the PIN screen to the fuel progress screen.
 */
package com.dorvobex.lite.teltevel.enterpin

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dorvobex.lite.R

class TelteVelPinFragmentDirections {
  companion object {
    /**
     * Carries only the action id, with no arguments.
     */
    fun actionTelteVelPinFragmentToFuelProgressFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_telteVelPinFragment_to_fuelProgressFragment)
  }
}
