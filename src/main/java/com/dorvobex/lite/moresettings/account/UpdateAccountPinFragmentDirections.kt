package com.dorvobex.lite.moresettings.account

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dorvobex.lite.R

/**
 * Directions from the PIN check to the account screen, carrying the PIN entered.
 */
class UpdateAccountPinFragmentDirections private constructor() {
    private data class ActionUpdateAccountPinFragmentToUpdateAccountFragment(
        val pin: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_updateAccountPinFragment_to_updateAccountFragment

        override val arguments: Bundle
            get() = Bundle().apply { putString("pin", pin) }
    }

    companion object {
        fun actionUpdateAccountPinFragmentToUpdateAccountFragment(pin: String): NavDirections =
            ActionUpdateAccountPinFragmentToUpdateAccountFragment(pin)
    }
}
