/*
 * Runs a fraud-profile check before a top-up can continue. If the profile blocks top-up, an error
 * is raised from the response's message resource. Otherwise the chosen method is emitted on a
 * shared flow for the screen to collect.
 */
package topup.landing

import androidx.lifecycle.viewModelScope
import app.common.base.BaseViewModel
import app.common.base.launchAPI
import com.dorvobex.lite.data.dataclass.AppError
import com.dorvobex.lite.data.remote.repository.BlacklistRepo
import com.dorvobex.lite.data.remote.responses.FraudProfileResponse
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class TopupLandingViewModel(
    private val blacklistRepo: BlacklistRepo
) : BaseViewModel() {

    /**
     * With no replay or buffer, a method emitted while no one is collecting is dropped, and
     * collectors that subscribe later never see it.
     */
    private val topUpEvents = MutableSharedFlow<TopupMethod>()
    val topUpState: SharedFlow<TopupMethod> = topUpEvents.asSharedFlow()

    fun topUp(topupMethod: TopupMethod) {
        launchAPI(
            flow = blacklistRepo.getFraudProfile(),
            onSuccess = { response: FraudProfileResponse ->
                viewModelScope.launch {
                    // For example, with BANK chosen and a blocked profile, only the error is
                    // emitted and BANK never reaches topUpState.
                    if (response.isUserBlockedFromTopup()) {
                        emitError(AppError(errorRes = response.errorMessageRes))
                    } else {
                        topUpEvents.emit(topupMethod)
                    }
                }
            }
        )
    }
}
