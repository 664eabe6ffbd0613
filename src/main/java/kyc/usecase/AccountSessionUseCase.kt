/*
 * Fetches the latest verification and returns it unchanged. When the caller asks for background
 * cancellation and the data is flagged for cancellation, it first cancels that verification
 * through CancelVerificationUseCase with a fixed cancel type.
 */
package kyc.usecase

import com.dorvobex.lite.data.remote.repository.AccountRepo
import com.dorvobex.lite.data.remote.requests.CancelVerification
import com.dorvobex.lite.data.remote.responses.LatestVerificationDto

class AccountSessionUseCase(
  private val accountRepo: AccountRepo,
  private val cancelVerificationUseCase: CancelVerificationUseCase
) {
  suspend fun checkApproved(shouldCancelOnBackground: Boolean): Result<LatestVerificationDto> =
    try {
      Result.success(
        accountRepo.fetchLatestVerification().also {
          // The outcome of the cancellation is ignored; the latest verification is returned either way
          if (shouldCancelOnBackground && it.data?.shouldCancelVerification == true) {
            // cancel returns a Result, so its failures never reach the catch below.
            cancelVerificationUseCase.cancel(
              it.data?.id ?: "",
              CancelVerification(type = "NO_SUBMISSION_TO_IXREREX")
            )
          }
        }
      )
    } catch (e: Exception) {
      Result.failure(e)
    }
}
