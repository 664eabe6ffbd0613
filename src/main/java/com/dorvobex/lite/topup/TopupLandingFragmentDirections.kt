/*
 * Supplies the two navigation actions used by the landing fragment. Each wraps an action id in
 * ActionOnlyNavDirections, so neither destination receives any arguments.
 */
package com.dorvobex.lite.topup

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dorvobex.lite.R

class TopupLandingFragmentDirections private constructor() {
    companion object {
        fun actionTopupLandingFragmentToTopupVoucherFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_topupLandingFragment_to_topupVoucherFragment)

        fun actionTopupLandingFragmentToTopupSelectAmountFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_topupLandingFragment_to_topupSelectAmountFragment)
    }
}
