/*
 * Entry point for the pending-to-success navigation. It wraps both values in the action data
 * class, and the private constructor prevents instances.
 */
package com.dorvobex.lite.rewards.redemption

import androidx.navigation.NavDirections

class RedeemMesraPendingFragmentDirections private constructor() {
  public companion object {
    public fun actionRedeemMesraPendingFragmentToRedeemMesraSuccessFragment(
      amount: Int,
      convertedRinggit: Float,
    ): NavDirections = ActionRedeemMesraPendingFragmentToRedeemMesraSuccessFragment(amount,
        convertedRinggit)
  }
}
