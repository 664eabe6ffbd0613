/*
 * Navigation action that carries the points amount and the ringgit value from the pending screen
 * to the success screen.
 */
package com.dorvobex.lite.rewards.redemption

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dorvobex.lite.R

internal data class ActionRedeemMesraPendingFragmentToRedeemMesraSuccessFragment(
  public val amount: Int,
  public val convertedRinggit: Float,
) : NavDirections {
  public override val actionId: Int =
      R.id.action_redeemMesraPendingFragment_to_redeemMesraSuccessFragment

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      // These keys must match the keys that RedeemMesraSuccessFragmentArgs.fromBundle reads, and
      // that parser throws if either one is missing.
      result.putInt("amount", this.amount)
      result.putFloat("convertedRinggit", this.convertedRinggit)
      return result
    }
}
