/*
 * Builds argument-free navigation actions from the payment method confirmation screen to the PIN
 * screen, the top-up graph and the restricted top-up screen. Each factory wraps one action id from
 * R in an ActionOnlyNavDirections.
 */
package com.dorvobex.lite.teltevel.paymentmethod

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.dorvobex.lite.R

class ConfirmPaymentMethodFragmentDirections private constructor() {
  companion object {
    fun actionConfirmPaymentMethodFragmentToTelteVelPinFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_confirmPaymentMethodFragment_to_telteVelPinFragment)

    fun actionConfirmPaymentMethodFragmentToNavGraphTopup(): NavDirections =
        ActionOnlyNavDirections(R.id.action_confirmPaymentMethodFragment_to_nav_graph_topup)

    fun actionConfirmPaymentMethodFragmentToTopUpRestrictedFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_confirmPaymentMethodFragment_to_topUpRestrictedFragment)
  }
}
