/*
 * Exposes the global action to the KYC verified bottom sheet under this fragment's name,
 * delegating to NavGraphMoreDirections.
 */
package com.dorvobex.lite.kyc.ui.verified

import androidx.navigation.NavDirections
import com.dorvobex.lite.NavGraphMoreDirections

class KycVerifiedBottomSheetDialogFragmentDirections {
    companion object {
        fun actionGlobalKycVerifiedBottomSheetDialogFragment(): NavDirections =
            NavGraphMoreDirections.actionGlobalKycVerifiedBottomSheetDialogFragment()
    }
}
