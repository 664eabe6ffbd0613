/*
 * Exposes, through this fragment's own directions class, the global action to the KYC verified
 * bottom sheet by delegating to NavGraphMoreDirections.
 */
package com.dorvobex.lite.moresettings.changelanguage

import androidx.navigation.NavDirections
import com.dorvobex.lite.NavGraphMoreDirections

class ChangeLanguageFragmentDirections {
    companion object {
        fun actionGlobalKycVerifiedBottomSheetDialogFragment(): NavDirections = NavGraphMoreDirections.actionGlobalKycVerifiedBottomSheetDialogFragment()
    }
}
