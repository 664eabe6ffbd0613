/*
 * Gives the KYC status screen its navigation action to the verified bottom sheet by delegating to
 * the graph-wide global action.
 */
package com.dorvobex.lite.kyc.ui.status

import androidx.navigation.NavDirections
import com.dorvobex.lite.NavGraphMoreDirections

class KycStatusFragmentDirections private constructor() {
    companion object {
        fun actionGlobalKycVerifiedBottomSheetDialogFragment(): NavDirections =
            NavGraphMoreDirections.actionGlobalKycVerifiedBottomSheetDialogFragment()
    }
}
