/*
 * Forwards the global action to the KYC-verified bottom sheet from NavGraphMoreDirections so it
 * can be reached through this screen's directions class.
 */
package com.dorvobex.lite.moresettings.security

import androidx.navigation.NavDirections
import com.dorvobex.lite.NavGraphMoreDirections

class SecurityFragmentDirections private constructor() {
  public companion object {
    public fun actionGlobalKycVerifiedBottomSheetDialogFragment(): NavDirections =
        NavGraphMoreDirections.actionGlobalKycVerifiedBottomSheetDialogFragment()
  }
}
