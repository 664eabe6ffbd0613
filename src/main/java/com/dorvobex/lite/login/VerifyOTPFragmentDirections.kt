/*
 * Provides the navigation actions that leave OTP verification. One goes to the registration graph
 * carrying a CreateAccountPayload; the other passes through to the shared maintenance action. The
 * payload is written into a Bundle only when arguments is read.
 */
package com.dorvobex.lite.login

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dorvobex.lite.NavGraphAuthDirections
import com.dorvobex.lite.R
import com.dorvobex.lite.data.dataclass.CreateAccountPayload
import java.io.Serializable

public class VerifyOTPFragmentDirections private constructor() {
  private data class ActionVerifyOTPFragmentToNavGraphRegistration(
    public val createAccountPayload: CreateAccountPayload
  ) : NavDirections {
    public override val actionId: Int = R.id.action_verifyOTPFragment_to_nav_graph_registration

    /**
     * Builds a new Bundle on each read. The payload type is checked for Parcelable first, then
     * Serializable, and any other type throws UnsupportedOperationException at that point rather
     * than when the action is created.
     */
    @Suppress("UNCHECKED_CAST")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(CreateAccountPayload::class.java)) {
          result.putParcelable("createAccountPayload", this.createAccountPayload as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CreateAccountPayload::class.java)) {
          result.putSerializable("createAccountPayload",
              this.createAccountPayload as Serializable)
        } else {
          throw UnsupportedOperationException(CreateAccountPayload::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun actionGlobalGlobalMaintenanceFragment(): NavDirections =
        NavGraphAuthDirections.actionGlobalGlobalMaintenanceFragment()

    public
        fun actionVerifyOTPFragmentToNavGraphRegistration(createAccountPayload: CreateAccountPayload):
        NavDirections = ActionVerifyOTPFragmentToNavGraphRegistration(createAccountPayload)
  }
}
