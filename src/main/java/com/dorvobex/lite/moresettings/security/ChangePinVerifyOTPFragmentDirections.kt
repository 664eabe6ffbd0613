/*
 * Supplies the one navigation action from the OTP verification screen to the PIN change screen,
 * reachable only through the companion because the constructor is private.
 */
package com.dorvobex.lite.moresettings.security

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dorvobex.lite.R

class ChangePinVerifyOTPFragmentDirections private constructor() {
  public companion object {
    public fun actionChangePinVerifyOTPFragmentToChangePinFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_changePinVerifyOTPFragment_to_changePinFragment)
  }
}
