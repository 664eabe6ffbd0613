package app.main

import com.dorvobex.lite.data.dataclass.AccountState

/**
 * Implemented by the activity hosting the log-in and registration screens: they report loading and
 * move the flow on through it.
 */
interface AuthNavigationListener {
    /**
     * The hosting activity, not the screen, shows or hides the loading state.
     */
    fun setLoading(isLoading: Boolean)

    /**
     * Both callbacks hand over the resulting AccountState, from which the activity moves the flow
     * on.
     */
    fun onAccountVerified(accountState: AccountState)

    fun onRegistered(accountState: AccountState)
}
