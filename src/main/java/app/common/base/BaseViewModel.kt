/*
 * Shared ViewModel base that forwards errors, loading flags and toast message ids to a
 * Koin-injected KycRepository. Each call launches its own coroutine in viewModelScope, so it
 * returns at once and is cancelled when the ViewModel is cleared.
 */
package app.common.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorvobex.lite.data.dataclass.AppError
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

open class BaseViewModel : ViewModel(), KoinComponent {
    val eventEmitter: KycRepository by inject()

    fun emitError(error: AppError) {
        viewModelScope.launch { eventEmitter.emitError(error) }
    }

    fun emitLoading(loading: Boolean) {
        viewModelScope.launch { eventEmitter.emitLoading(loading) }
    }

    fun emitToastMessage(messageResId: Int) {
        viewModelScope.launch { eventEmitter.emitToastMessage(messageResId) }
    }
}
