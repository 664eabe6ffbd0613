/*
 * Builds the argument-free navigation action from the failed top-up screen to the top-up landing
 * screen.
 */
package com.dorvobex.lite.topup

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.dorvobex.lite.R

class TopupFailedFragmentDirections {
    companion object {
        fun actionTopupFailedFragmentToTopupLandingFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_topupFailedFragment_to_topupLandingFragment)
    }
}
