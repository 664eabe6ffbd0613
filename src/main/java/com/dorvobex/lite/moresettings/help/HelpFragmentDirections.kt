/*
 * Exposes, through this fragment's directions class, the global KYC verified bottom sheet action
 * taken from NavGraphMoreDirections.
 */
package com.dorvobex.lite.moresettings.help

import androidx.navigation.NavDirections
import com.dorvobex.lite.NavGraphMoreDirections

class HelpFragmentDirections {
    companion object {
        fun actionGlobalKycVerifiedBottomSheetDialogFragment(): NavDirections = NavGraphMoreDirections.actionGlobalKycVerifiedBottomSheetDialogFragment()
    }
}
