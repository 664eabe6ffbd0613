/*
 * Drives a passcode change that requires the current account's phone to pass OTP verification
 * first. verifyOtp stores the server response, and changePasscode later sends that response's OTP
 * and phone tokens along with the new passcode. Until a verification succeeds, changePasscode does
 * nothing. Results reach the screen as one-shot events on shared flows with no replay, so a
 * collector that is not subscribed when an event is emitted misses it.
 */
package moresettings.security

import androidx.lifecycle.viewModelScope
import app.common.base.BaseViewModel
import app.common.base.launchAPI
import app.login.VerifyOTPScreenState
import com.dorvobex.lite.R
import com.dorvobex.lite.data.remote.repository.AccountRepo
import com.dorvobex.lite.data.remote.repository.PaymentRepo
import com.dorvobex.lite.data.remote.responses.VerifyOTPResponse
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class ChangePinViewModel(
    private val accountRepo: AccountRepo,
    private val paymentRepo: PaymentRepo
) : BaseViewModel() {
    private val mutableUiState = MutableSharedFlow<VerifyOTPScreenState>()
    val uiState = mutableUiState.asSharedFlow()

    private val mutablePasscodeChanged = MutableSharedFlow<Boolean>()
    val passcodeChanged = mutablePasscodeChanged.asSharedFlow()

    /**
     * Set only by a successful verifyOtp; a later successful verification overwrites it.
     */
    lateinit var verifyOTPResponse: VerifyOTPResponse

    fun changePasscode(
        passcode: String
    ) {
        // Returns without a request when no OTP has been verified, since reading an uninitialized
        // lateinit property would throw.
        if (! ::verifyOTPResponse.isInitialized) {
            return
        }
        val paymentObject =
            paymentRepo.changePasscode(
                passcode,
                verifyOTPResponse.otpToken,
                verifyOTPResponse.phoneToken,
            )
        launchAPI(
            paymentObject,
            {
                // emit suspends, so it runs in a coroutine tied to the view model's lifetime.
                viewModelScope.launch {
                    mutablePasscodeChanged.emit(true)
                }
            }
        )
    }

    fun getCurrentPhone() = accountRepo.currentAccount?.phone

    /**
     * When useCall is true, the code is requested as a voice call, and the toast text follows the
     * same flag.
     */
    fun resendOtp(useCall: Boolean=false) {
        val paymentObject =
            paymentRepo.sendOTPChangePasscode(
                getCurrentPhone() ?: return,
                isResend = true,
                isVoice = useCall
            )
        launchAPI(
            paymentObject,
            {
                viewModelScope.launch {
                    if (useCall){
                        emitToastMessage(R.string.receiving_call)
                    }else {
                        emitToastMessage(R.string.otp_resent)
                    }

                    // restartTimer tells the screen to restart its resend countdown.
                    mutableUiState.emit(
                        VerifyOTPScreenState(restartTimer = true)
                    )
                }
            }
        )
    }

    fun verifyOtp(otp: String) {
        val currentAccount = accountRepo.currentAccount ?: return
        val paymentObject =
            paymentRepo.verifyOTPChangePasscode(
                currentAccount.phone,
                otp
            )
        launchAPI(
            paymentObject,
            {
                // Stored before the verified event is emitted, so the tokens are already in place
                // if the screen reacts by calling changePasscode.
                verifyOTPResponse = it
                viewModelScope.launch {
                    mutableUiState.emit(
                        VerifyOTPScreenState(verified = true)
                    )
                }
            },
            {
                // The failure goes to the base view model's error channel and is also flagged in
                // the screen state.
                emitError(it)
                viewModelScope.launch {
                    mutableUiState.emit(
                        VerifyOTPScreenState(error = true)
                    )
                }
            }
        )
    }
}
