/*
 * Provides the one navigation action from the passcode check to OTP verification, as argument-free
 * directions built from the action id.
 */
package com.dorvobex.lite.moresettings.security

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dorvobex.lite.R

class ChangePasscodeAuthFragmentDirections private constructor() {
    companion object {
        fun actionChangePasscodeAuthFragmentToChangePinVerifyOTPFragment():
            NavDirections = ActionOnlyNavDirections(R.id.action_changePasscodeAuthFragment_to_changePinVerifyOTPFragment)
    }
}
