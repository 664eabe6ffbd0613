/*
 * Asks accountRepo to send an OTP to a phone number through launchAPI and, on success, emits true
 * on otpSentFlow for the screen to react.
 */
package app.login

import androidx.lifecycle.viewModelScope
import app.common.base.BaseViewModel
import app.common.base.launchAPI
import com.dorvobex.lite.data.remote.repository.AccountRepo
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class LoginViewModel(
    private val accountRepo: AccountRepo
) : BaseViewModel() {

    /**
     * Replay is 0, so a collector that subscribes after the emission misses it.
     */
    private val otpSentEvents = MutableSharedFlow<Boolean>(0)
    val otpSentFlow: SharedFlow<Boolean> = otpSentEvents.asSharedFlow()

    fun sendOTP(phone: String) {
        launchAPI(
            accountRepo.sendOTP(phone),
            onSuccess = { viewModelScope.launch { otpSentEvents.emit(true) } }
        )
    }

}
