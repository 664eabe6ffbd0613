/*
 * Verifies a phone number's one-time code and routes the user onward. verifyOTP collects results
 * from the account repository and turns the response's account-state string into an AccountState
 * carrying the phone and returned tokens. Registered accounts then get a session, while other
 * accounts receive their state directly. Outcomes reach the screen as VerifyOTPScreenState values
 * on a shared flow; loading, errors and toasts go through BaseViewModel helpers.
 */
package app.login

import androidx.lifecycle.viewModelScope
import app.common.base.BaseViewModel
import app.common.base.launchAPI
import com.dorvobex.lite.R
import com.dorvobex.lite.data.dataclass.AccountState
import com.dorvobex.lite.data.dataclass.CreateAccountPayload
import com.dorvobex.lite.data.dataclass.Resource
import com.dorvobex.lite.data.dataclass.isRegistered
import com.dorvobex.lite.data.dataclass.toAccountState
import com.dorvobex.lite.data.remote.repository.AccountRepo
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class VerifyOTPViewModel(private val accountRepo: AccountRepo) : BaseViewModel() {

    /**
     * Created with no replay, so an event emitted while nothing collects is not kept for later
     * collectors.
     */
    private val mutableEvents = MutableSharedFlow<VerifyOTPScreenState>()
    val events: SharedFlow<VerifyOTPScreenState> = mutableEvents.asSharedFlow()

    fun verifyOTP(phone: String, otp: String) = viewModelScope.launch {

        // Each failure branch and the unregistered branch switch loading off, but a successful
        // session emits its event without doing so.
        emitLoading(true)

        // Resource values that are neither Success nor Failure fall through both branches and emit
        // nothing.
        accountRepo.verifyOTP(phone, otp).collect { resource ->

            if (resource is Resource.Success) {

                val response = resource.data
                val state = response.accountStateString.toAccountState(
                    CreateAccountPayload(
                        phone = phone,
                        otpToken = response.otpToken,
                        phoneToken = response.phoneToken
                    )
                )

                // Registered accounts get a session right away; others go on with the returned state
                if (state.isRegistered()) {

                    // createSession starts its own coroutine, so collection carries on without
                    // waiting for the session result.
                    createSession(phone, response.otpToken, response.phoneToken, state)

                } else {
                    emitLoading(false)
                    mutableEvents.emit(VerifyOTPScreenState(verified = true, accountState = state))
                }

            } else if (resource is Resource.Failure) {
                emitLoading(false)
                emitError(resource.appError)
                mutableEvents.emit(VerifyOTPScreenState(error = true))
            }
        }
    }

    private fun createSession(
        phone: String,
        otpToken: String,
        phoneToken: String,
        state: AccountState
    ) = viewModelScope.launch {

        // The repository takes phoneToken before otpToken, the reverse of this method's parameter
        // order.
        val result = accountRepo.createSession(phone, phoneToken, otpToken, state)

        // emit suspends, so each callback starts a coroutine in viewModelScope to send its event.
        launchAPI(
            result,
            onSuccess = {
                viewModelScope.launch {
                    mutableEvents.emit(VerifyOTPScreenState(verified = true, accountState = state))
                }
            },
            onFailure = {
                emitLoading(false)
                emitError(it)
                viewModelScope.launch {
                    mutableEvents.emit(VerifyOTPScreenState(error = true))
                }
            }
        )
    }

    fun resendOTP(phone: String, viaCall: Boolean = false) {

        val result = accountRepo.sendOTP(phone, true, viaCall)

        // Only onSuccess is passed here, so this method sends no event or toast when the resend
        // fails.
        launchAPI(
            result,
            onSuccess = {
                viewModelScope.launch {
                    // The toast reflects the channel requested: a call notice when viaCall is
                    // true, otherwise a resent-code message.
                    emitToastMessage(if (viaCall) R.string.receiving_call else R.string.otp_resent)
                    mutableEvents.emit(VerifyOTPScreenState(restartTimer = true))
                }
            }
        )
    }

}
