/*
 * Lets KYC view models send loading and error signals to a shared KycRepository obtained from
 * Koin. Each emit runs in its own viewModelScope coroutine, so it is cancelled when the view model
 * is cleared.
 */
package kyc.ui.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.base.KycRepository
import com.dorvobex.lite.data.dataclass.AppError
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

open class KycBaseViewModel : ViewModel(), KoinComponent {

    /**
     * Koin's inject returns a Lazy, so the repository is resolved only when a method first reads
     * its value.
     */
    private val lazyRepository = inject<KycRepository>()

    fun emitLoading(loading: Boolean) {
        viewModelScope.launch {
            getKycRepository().emitLoading(loading)
        }
    }

    fun emitError(error: AppError) {
        viewModelScope.launch {
            getKycRepository().emitError(error)
        }
    }

    fun getKycRepository(): KycRepository {
        return lazyRepository.value
    }
}
