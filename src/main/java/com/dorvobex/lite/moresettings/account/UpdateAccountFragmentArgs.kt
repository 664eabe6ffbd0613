package com.dorvobex.lite.moresettings.account

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Navigation arguments for the account screen: the PIN the user entered on the screen before.
 */
data class UpdateAccountFragmentArgs(
    val pin: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): UpdateAccountFragmentArgs {
            val __pin : String?
            if (savedStateHandle.contains("pin")) {
                __pin = savedStateHandle["pin"]
                if (__pin == null) {
                    throw IllegalArgumentException("Argument \"pin\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"pin\" is missing and does not have an android:defaultValue")
            }
            return UpdateAccountFragmentArgs(__pin)
        }
    }
}
