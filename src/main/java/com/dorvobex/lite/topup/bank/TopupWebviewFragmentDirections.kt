/*
 * Builds NavDirections for the two exits from the top-up web view, success and failure. Each wraps
 * a navigation action ID with no arguments, and the private constructor leaves only the companion
 * functions.
 */
package com.dorvobex.lite.topup.bank

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dorvobex.lite.R

class TopupWebviewFragmentDirections private constructor() {
    companion object {
        fun actionTopupWebviewFragmentToTopupSuccessFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_topupWebviewFragment_to_topupSuccessFragment)

        fun actionTopupWebviewFragmentToTopupFailedFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_topupWebviewFragment_to_topupFailedFragment)
    }
}
