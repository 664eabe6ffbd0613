/*
 * Builds the navigation actions for the login screen. One action goes to OTP verification and
 * carries the phone number in a Bundle; the other passes through to the shared maintenance action.
 */
package com.dorvobex.lite.login

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dorvobex.lite.NavGraphAuthDirections
import com.dorvobex.lite.R

public class LoginFragmentDirections private constructor() {
  private data class ActionLoginFragmentToVerifyOTPFragment(
    public val phoneNumber: String = "\"\""
  ) : NavDirections {
    public override val actionId: Int = R.id.action_loginFragment_to_verifyOTPFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The key must match the one VerifyOTPFragmentArgs reads back, or the number falls back to
        // its default.
        result.putString("phoneNumber", this.phoneNumber)
        return result
      }
  }

  public companion object {
    public fun actionGlobalGlobalMaintenanceFragment(): NavDirections =
        NavGraphAuthDirections.actionGlobalGlobalMaintenanceFragment()

    public
        fun actionLoginFragmentToVerifyOTPFragment(phoneNumber: String = "\"\""): NavDirections =
        ActionLoginFragmentToVerifyOTPFragment(phoneNumber)
  }
}
