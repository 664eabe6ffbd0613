/*
 * Screen state for OTP verification; defaults mean no error, unverified, empty account and a timer
 * restart.
 */
package app.login

import com.dorvobex.lite.data.dataclass.AccountState

data class VerifyOTPScreenState(
    val error: Boolean = false,
    val verified: Boolean = false,
    val accountState: AccountState = AccountState.EMPTY,
    val restartTimer: Boolean = true
)
