/*
 * Gives AboutSetelFragment only the global KYC-verified sheet action, which is delegated to
 * NavGraphMoreDirections.
 */
package com.dorvobex.lite.moresettings.about

import androidx.navigation.NavDirections
import com.dorvobex.lite.NavGraphMoreDirections

class AboutSetelFragmentDirections {

    companion object Companion {
        fun actionGlobalKycVerifiedBottomSheetDialogFragment(): NavDirections =
            NavGraphMoreDirections.actionGlobalKycVerifiedBottomSheetDialogFragment()
    }
}
