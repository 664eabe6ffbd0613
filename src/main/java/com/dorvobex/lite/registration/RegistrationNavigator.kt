package com.dorvobex.lite.registration

import androidx.fragment.app.Fragment
import com.dorvobex.lite.data.dataclass.AccountState

/**
 * Implemented by the activity hosting registration: the screens after the details form move on
 * through it, by the account state the server returned.
 */
interface RegistrationNavigator {
    fun onAccountStateChanged(accountState: AccountState)

    fun onGetStarted()
}

/**
 * The hosting activity as the registration navigator.
 */
val Fragment.navigator: RegistrationNavigator
    get() = requireActivity() as RegistrationNavigator
