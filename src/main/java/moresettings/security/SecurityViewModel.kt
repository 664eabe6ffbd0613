/*
 * Backs the security settings screen. It reports whether changing the passcode requires passcode
 * authentication, and it starts the OTP step of a passcode change for the current account's phone.
 * Success is signalled as a one-shot event on a shared flow.
 */
package moresettings.security

import androidx.lifecycle.viewModelScope
import app.common.base.BaseViewModel
import app.common.base.launchAPI
import app.flags.TypedConfigKey
import com.dorvobex.lite.data.dataclass.ChangePasscodeAuthSettings
import com.dorvobex.lite.data.remote.repository.AccountRepo
import com.dorvobex.lite.data.remote.repository.PaymentRepo
import com.dorvobex.lite.manager.FeatureManager
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class SecurityViewModel (
    private val paymentRepo: PaymentRepo,
    private val accountRepo: AccountRepo,
    private val featureManager: FeatureManager
) : BaseViewModel() {
    private val mutableOtpSent = MutableSharedFlow<Boolean>()
    val otpSent = mutableOtpSent.asSharedFlow()

    /**
     * False when the config value is missing or null; otherwise returns whatever the settings
     * object's isEnabled returns.
     */
    fun isPasscodeAuthEnabled() = featureManager.getNullableValue(
        TypedConfigKey.LITE_ACCOUNT_SECURITY_REQUIRE_PASSCODE_AUTHENTICATION_ENABLED,
        null,
        ChangePasscodeAuthSettings::class.java
    )?.isEnabled() ?: false

    fun sendOtp() {
        // No request is made when no account is loaded.
        val currentAccount = accountRepo.currentAccount ?: return
        val paymentObject = paymentRepo.sendOTPChangePasscode(currentAccount.phone)
        launchAPI(
            paymentObject,
            {
                viewModelScope.launch {
                    // Emitted only on success; otpSent has no replay, so the screen must already
                    // be collecting when it fires.
                    mutableOtpSent.emit(true)
                }
            }
        )
    }
}
