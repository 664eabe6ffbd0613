/*
 * Tracks a guidelines view once, when this view model is created, and handles the user's
 * acceptance. gotIt tracks the acceptance, records the agreement through accountRepo, then emits
 * one Unit on gotItFlow, so collectors hear of it only after setAgreedSafetyInfo returns.
 */
package app.alsatro

import androidx.lifecycle.viewModelScope
import app.common.base.BaseViewModel
import com.dorvobex.lite.analytics.AnalyticsManager
import com.dorvobex.lite.analytics.events.FuelEvent
import com.dorvobex.lite.data.remote.repository.AccountRepo
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class SafetyReminderViewModel(
    private val accountRepo: AccountRepo,
    private val analyticsManager: AnalyticsManager
) : BaseViewModel() {

    /**
     * With no replay or buffer, an emission made while nothing collects is lost.
     */
    private val gotItEvents = MutableSharedFlow<Unit>()
    val gotItFlow: SharedFlow<Unit> = gotItEvents.asSharedFlow()

    init {
        analyticsManager.trackEvent(FuelEvent.FuelSafetyGuidelinesView)
    }

    fun gotIt() {
        viewModelScope.launch {
            analyticsManager.trackEvent(FuelEvent.FuelSafetyGuidelinesAccepted)
            accountRepo.setAgreedSafetyInfo()
            gotItEvents.emit(Unit)
        }
    }
}
