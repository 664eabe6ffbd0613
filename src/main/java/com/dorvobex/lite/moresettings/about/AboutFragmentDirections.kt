/*
 * Provides the NavDirections for leaving the About screen: an argument-free action to the next
 * about page, plus the global KYC-verified sheet, which is delegated to NavGraphMoreDirections.
 */
package com.dorvobex.lite.moresettings.about

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dorvobex.lite.NavGraphMoreDirections
import com.dorvobex.lite.R

class AboutFragmentDirections {

    companion object Companion {
        fun actionAboutFragmentToAboutSetelFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_aboutFragment_to_aboutSetelFragment)

        fun actionGlobalKycVerifiedBottomSheetDialogFragment(): NavDirections =
            NavGraphMoreDirections.actionGlobalKycVerifiedBottomSheetDialogFragment()
    }
}
