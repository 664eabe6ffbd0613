/*
 * Builds the NavDirections for the two screens reachable from the card screen. Each factory wraps
 * one action id in ActionOnlyNavDirections, which carries no arguments.
 */
package com.dorvobex.lite.rewards.mesracard

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dorvobex.lite.R

class MesraCardFragmentDirections private constructor() {
    companion object {
        fun actionMesraCardFragmentToActivateMesraCardFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_mesraCardFragment_to_activateMesraCardFragment)
        }

        fun actionMesraCardFragmentToLinkPhysicalMesraCardFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_mesraCardFragment_to_linkPhysicalMesraCardFragment)
        }
    }
}
