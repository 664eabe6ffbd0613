/*
 * Builds the navigation directions from the rewards screen to its Mesra destinations. Most actions
 * carry no arguments and use plain action-only directions. The scan-success and barcode-fullscreen
 * actions are private data classes that pack their values into a Bundle each time arguments is
 * read, under keys that the destinations must read back by the same names. Callers only see the
 * NavDirections returned by the companion's factory functions.
 */
package com.dorvobex.lite.rewards

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.dorvobex.lite.R
import com.dorvobex.lite.data.dataclass.MesraPointEarning

import java.io.Serializable

class RewardsFragmentDirections private constructor() {
  /**
   * Carries one earning record, and since the class is private it can only be made through the
   * factory below.
   */
  private data class MesraBarcodeScanSuccessAction(
    public val mesraPointEarning: MesraPointEarning,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_rewardsFragment_to_mesraBarcodeScanSuccess

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // Checks the type at run time: a Parcelable earning is stored as a parcelable, otherwise a
        // Serializable one is stored as serializable, and a type that is neither throws when
        // arguments is read, not when the action is built.
        if (Parcelable::class.java.isAssignableFrom(MesraPointEarning::class.java)) {
          result.putParcelable("mesraPointEarning", mesraPointEarning as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MesraPointEarning::class.java)) {
          result.putSerializable("mesraPointEarning", mesraPointEarning as Serializable)
        } else {
          throw UnsupportedOperationException(MesraPointEarning::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class MesraBarcodeFullscreenAction(
    public val cardNumber: String,
    public val cardStatus: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_rewardsFragment_to_mesraBarcodeFullscreen

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        // Builds a new Bundle on each read, so changes made to one returned Bundle do not carry
        // into later reads.
        val result = Bundle()
        result.putString("cardNumber", this.cardNumber)
        result.putString("cardStatus", this.cardStatus)
        return result
      }
  }

  public companion object {
    public fun actionRewardsFragmentToNavGraphMesraRedemption(): NavDirections =
        ActionOnlyNavDirections(R.id.action_rewardsFragment_to_nav_graph_mesra_redemption)

    public fun actionRewardsFragmentToMesraCardFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_rewardsFragment_to_mesraCardFragment)

    /**
     * Unlike the action-only directions, these two factories pass their values on to the
     * destination through arguments.
     */
    public fun actionRewardsFragmentToMesraBarcodeScanSuccess(mesraPointEarning: MesraPointEarning):
        NavDirections = MesraBarcodeScanSuccessAction(mesraPointEarning)

    public fun actionRewardsFragmentToMesraBarcodeFullscreen(cardNumber: String, cardStatus: String):
        NavDirections = MesraBarcodeFullscreenAction(cardNumber, cardStatus)

    public fun actionRewardsFragmentToLinkPhysicalMesraCardFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_rewardsFragment_to_linkPhysicalMesraCardFragment)

    public fun actionRewardsFragmentToMesraPointsHistoryFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_rewardsFragment_to_mesraPointsHistoryFragment)

    public fun actionRewardsFragmentToMesraBarcodeScanFail(): NavDirections =
        ActionOnlyNavDirections(R.id.action_rewardsFragment_to_mesraBarcodeScanFail)

    public fun actionRewardsFragmentToActivateMesraCardFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_rewardsFragment_to_activateMesraCardFragment)
  }
}
