/*
 * Builds the navigation actions that leave the redeem screen. The pending and card-activation
 * routes carry no arguments. The success route carries the amount and converted ringgit, and the
 * failure route adds an error message and a status code. The two actions with arguments are
 * private data classes reached only through the companion's factory functions, and each writes a
 * fresh Bundle whose keys must match what the destination's Args class reads.
 */
package com.dorvobex.lite.rewards.redemption

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dorvobex.lite.R

class RedeemMesraFragmentDirections private constructor() {
  private data class ActionRedeemMesraFragmentToRedeemMesraFailedFragment(
    private val amount: Int,
    private val convertedRinggit: Float,
    private val errorMessage: String,
    private val statusCode: Int
  ) : NavDirections {
    override val actionId: Int = R.id.action_redeemMesraFragment_to_redeemMesraFailedFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("amount", this.amount)
        result.putFloat("convertedRinggit", this.convertedRinggit)
        // Always non-null here, so the receiver's null check never fires for bundles built by this
        // action.
        result.putString("errorMessage", this.errorMessage)
        result.putInt("statusCode", this.statusCode)
        return result
      }
  }

  private data class ActionRedeemMesraFragmentToRedeemMesraSuccessFragment(
    private val amount: Int,
    private val convertedRinggit: Float
  ) : NavDirections {
    override val actionId: Int = R.id.action_redeemMesraFragment_to_redeemMesraSuccessFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("amount", this.amount)
        result.putFloat("convertedRinggit", this.convertedRinggit)
        return result
      }
  }

  companion object {
    fun actionRedeemMesraFragmentToRedeemMesraPendingFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_redeemMesraFragment_to_redeemMesraPendingFragment)

    fun actionRedeemMesraFragmentToActivateMesraCardFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_redeemMesraFragment_to_activateMesraCardFragment)

    fun actionRedeemMesraFragmentToRedeemMesraSuccessFragment(amount: Int,
                                                              convertedRinggit: Float): NavDirections =
        ActionRedeemMesraFragmentToRedeemMesraSuccessFragment(amount, convertedRinggit)

    /**
     * The defaults mirror the receiver's, so passing only the amount and the converted value
     * yields status 0 and an empty message on the failed screen.
     */
    fun actionRedeemMesraFragmentToRedeemMesraFailedFragment(
      amount: Int,
      convertedRinggit: Float,
      errorMessage: String = "",
      statusCode: Int = 0
    ): NavDirections = ActionRedeemMesraFragmentToRedeemMesraFailedFragment(amount, convertedRinggit, errorMessage, statusCode)
  }
}
