package app.common.base

import com.dorvobex.lite.data.dataclass.AppError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * The app-wide event bus between view models and the screens showing them: loading state, errors
 * and toast messages. One instance is shared (a Koin single), so whichever screen is on top shows
 * what any view model emits.
 */
class KycRepository {
    /**
     * With no replay, an event emitted while no screen is collecting is lost. A screen subscribing
     * later does not receive earlier events. Up to 16 events are buffered for slow collectors
     * before emit suspends.
     */
    private val loading = MutableSharedFlow<Boolean>(extraBufferCapacity = 16)
    private val errors = MutableSharedFlow<AppError>(extraBufferCapacity = 16)
    private val toastMessages = MutableSharedFlow<Int>(extraBufferCapacity = 16)

    suspend fun emitLoading(isLoading: Boolean) = loading.emit(isLoading)

    suspend fun emitError(error: AppError) = errors.emit(error)

    suspend fun emitToastMessage(messageResId: Int) = toastMessages.emit(messageResId)

    fun loadingFlow(): Flow<Boolean> = loading.asSharedFlow()

    fun errorFlow(): Flow<AppError> = errors.asSharedFlow()

    fun toastMessages(): Flow<Int> = toastMessages.asSharedFlow()
}
