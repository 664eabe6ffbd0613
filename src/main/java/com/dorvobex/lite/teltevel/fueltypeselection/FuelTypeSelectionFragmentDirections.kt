/*
 * Builds the navigation actions that leave the fuel type selection screen. Each factory wraps one
 * action id from R in an ActionOnlyNavDirections with no arguments. The targets are the top-up
 * graph and the PIN, payment method confirmation and restricted top-up screens.
 */
package com.dorvobex.lite.teltevel.fueltypeselection

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.dorvobex.lite.R

class FuelTypeSelectionFragmentDirections private constructor() {
  companion object {
    fun actionFuelTypeSelectionFragmentToNavGraphTopup(): NavDirections =
        ActionOnlyNavDirections(R.id.action_fuelTypeSelectionFragment_to_nav_graph_topup)

    fun actionFuelTypeSelectionFragmentToTelteVelPinFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_fuelTypeSelectionFragment_to_telteVelPinFragment)

    fun actionFuelTypeSelectionFragmentToConfirmPaymentMethodFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_fuelTypeSelectionFragment_to_confirmPaymentMethodFragment)

    fun actionFuelTypeSelectionFragmentToTopUpRestrictedFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_fuelTypeSelectionFragment_to_topUpRestrictedFragment)
  }
}
