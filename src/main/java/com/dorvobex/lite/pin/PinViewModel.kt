/*
 * Holds the state for a PIN screen: a pin kept in memory for comparing a later entry, a request to
 * send an OTP for changing the passcode, and remote verification of a passcode. Results leave only
 * through three shared flows (otpSent, verifiedPin and error). These flows have no replay, so a
 * collector must already be active when a value is emitted or that value is lost. Remote calls go
 * through launchAPI with success and failure callbacks, and verifyPin tracks analytics events
 * before it emits a result.
 */
package com.dorvobex.lite.pin

import androidx.lifecycle.viewModelScope
import app.common.base.BaseViewModel
import app.common.base.launchAPI
import com.dorvobex.lite.R
import com.dorvobex.lite.analytics.AnalyticsManager
import com.dorvobex.lite.analytics.events.AccountEvent
import com.dorvobex.lite.analytics.events.StoreEvent
import com.dorvobex.lite.data.dataclass.AppError
import com.dorvobex.lite.data.remote.repository.AccountRepo
import com.dorvobex.lite.data.remote.repository.PaymentRepo
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import payment.flow.PaymentConstant.STATE_FAILURE
import payment.flow.PaymentConstant.STATE_SUCCESS

class PinViewModel(
    private val accountRepo: AccountRepo,
    private val paymentRepo: PaymentRepo,
    private val analyticsManager: AnalyticsManager,
) : BaseViewModel() {

    companion object {
        /**
         * Error codes from verifyPasscode that are replaced by the incorrect-passcode message
         * instead of passing on the server's error.
         */
        val INVALID_PIN_ERROR_CODES = listOf("0303025", "5000004", "400")
    }

    private val mutableOtpSent = MutableSharedFlow<Boolean>()
    val otpSent = mutableOtpSent.asSharedFlow()

    private val mutableVerifiedPin = MutableSharedFlow<String>()
    val verifiedPin = mutableVerifiedPin.asSharedFlow()

    private val mutableError = MutableSharedFlow<AppError>()

    val error = mutableError.asSharedFlow()
    /**
     * Only setPin and clearPin change this value. It starts empty, so matchesPin("") returns true
     * until setPin is called.
     */
    private var pin: String = ""

    fun clearPin() {
        pin = ""
    }

    fun setPin(value: String) {
        pin = value
    }

    fun matchesPin(newPin: String): Boolean {
        return newPin == pin
    }

    fun sendOTP() {
        // If no account is current, no request is made and otpSent never emits.
        accountRepo.currentAccount?.let {
            launchAPI(
                paymentRepo.sendOTPChangePasscode(phone = it.phone),
                onSuccess = {
                    viewModelScope.launch {
                        mutableOtpSent.emit(true)
                    }
                },
            )
        }
    }

    /**
     * The pin parameter shadows the stored field. The value sent for verification is this
     * argument, not the value held by setPin.
     */
    fun verifyPin(
        pin: String,
        source: String,
    ) {
        launchAPI(
            accountRepo.verifyPasscode(passcode = pin),
            onSuccess = {
                viewModelScope.launch {
                    analyticsManager.trackEvent(
                        AccountEvent.AccountSecurityVerificationConfirm(
                            source,
                        ),
                    )
                    // Both success events are tracked before verifiedPin emits, so observers get
                    // the pin only after analytics has been called.
                    analyticsManager.trackEvent(StoreEvent.OrderPinConfirm(STATE_SUCCESS))
                    mutableVerifiedPin.emit(pin)
                }
            },
            onFailure = {
                viewModelScope.launch {
                    analyticsManager.trackEvent(
                        AccountEvent.AccountSecurityVerificationConfirm(
                            source,
                            it.errorMessage,
                            it.errorCode,
                        ),
                    )
                    analyticsManager.trackEvent(
                        StoreEvent.OrderPinConfirm(
                            STATE_FAILURE,
                            it.errorCode,
                            it.errorMessage,
                        ),
                    )
                    // For example, errorCode "400" leads to an AppError carrying
                    // error_incorrect_passcode. Any other code, including null, re-emits the
                    // original error unchanged.
                    if (INVALID_PIN_ERROR_CODES.contains(it.errorCode)) {
                        mutableError.emit(
                            AppError(errorRes = R.string.error_incorrect_passcode),
                        )
                    } else {
                        mutableError.emit(it)
                    }
                }
            },
        )
    }
}
