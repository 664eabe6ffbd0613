/*
 * Supplies the retry route from the failed screen back to the redeem screen as an action with an
 * empty argument bundle.
 */
package com.dorvobex.lite.rewards.redemption

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dorvobex.lite.R

class RedeemMesraFailedFragmentDirections private constructor() {
  companion object {
    fun actionRedeemMesraFailedFragmentToRedeemMesraFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_redeemMesraFailedFragment_to_redeemMesraFragment)
  }
}
