/*
 * Gives the success screen a single action, to the Mesra card screen. The action carries no
 * arguments, so ActionOnlyNavDirections needs nothing but the action id.
 */
package com.dorvobex.lite.rewards.mesracard.activation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dorvobex.lite.R

class ActivateMesraCardSuccessFragmentDirections {
    companion object {
        fun actionActivateMesraSuccessFragmentToMesraCardFragment(): NavDirections =
            ActionOnlyNavDirections(
                R.id.action_activateMesraSuccessFragment_to_mesraCardFragment
            )
    }
}
