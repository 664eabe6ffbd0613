/*
 * Builds the navigation actions that leave the fuel amount screen. Each companion factory wraps
 * one action id from R in an ActionOnlyNavDirections, which carries an empty argument bundle and
 * can be handed to NavController.navigate. The targets are the top-up graph and the PIN, payment
 * method confirmation, restricted top-up and fuel type selection screens.
 */
package com.dorvobex.lite.teltevel.fuelamount

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.dorvobex.lite.R

/**
 * The private constructor means callers reach only the companion factories.
 */
class FuelAmountFragmentDirections private constructor() {
  companion object {
    fun actionFuelAmountFragmentToNavGraphTopup(): NavDirections =
        ActionOnlyNavDirections(R.id.action_fuelAmountFragment_to_nav_graph_topup)

    fun actionFuelAmountFragmentToTelteVelPinFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_fuelAmountFragment_to_telteVelPinFragment)

    fun actionFuelAmountFragmentToConfirmPaymentMethodFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_fuelAmountFragment_to_confirmPaymentMethodFragment)

    fun actionFuelAmountFragmentToTopUpRestrictedFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_fuelAmountFragment_to_topUpRestrictedFragment)

    fun actionFuelAmountFragmentToFuelTypeSelectionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_fuelAmountFragment_to_fuelTypeSelectionFragment)
  }
}
