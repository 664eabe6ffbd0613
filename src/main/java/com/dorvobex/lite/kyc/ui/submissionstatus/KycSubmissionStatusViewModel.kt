package com.dorvobex.lite.kyc.ui.submissionstatus

import androidx.lifecycle.viewModelScope
import kyc.ui.base.KycBaseViewModel
import app.util.toAppErrorFromThrowable
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.verification.VerificationSubmitState
import kyc.usecase.UpdateVerificationUseCase

class KycSubmissionStatusViewModel(
    private val updateVerificationUseCase: UpdateVerificationUseCase
) : KycBaseViewModel() {

    companion object {
        private const val MAX_RETRY = 3
    }

    /**
     * With a replay of one, the latest state emitted while nothing collects is kept and delivered
     * to the next collector.
     */
    private val mutableStatus: MutableSharedFlow<VerificationSubmitState> = MutableSharedFlow(replay = 1)
    val status: SharedFlow<VerificationSubmitState> = mutableStatus.asSharedFlow()
    /**
     * Counts failures across every call on this ViewModel and is never reset, not even by a
     * success. So failures on the first, second and third calls emit SubmitFailureMaxAttempt on
     * the third.
     */
    private var failureCount: Int = 0

    fun updateVerification(verificationId: String, referenceId: String) {
        // Each call launches its own coroutine, so overlapping calls each add to failureCount.
        viewModelScope.launch {
            updateVerificationUseCase.update(verificationId = verificationId, referenceId = referenceId)
                .onSuccess {
                    mutableStatus.emit(VerificationSubmitState.VerificationSubmitted)
                }.onFailure { exception ->
                    // After MAX_RETRY failed attempts the terminal state is emitted instead of an error
                    failureCount++
                    if (failureCount >= MAX_RETRY) {
                        mutableStatus.emit(VerificationSubmitState.VerificationSubmitFailureMaxAttempt)
                    } else {
                        emitError(exception.toAppErrorFromThrowable())
                    }
                }
        }
    }
}
