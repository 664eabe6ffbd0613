/*
 * Sends a cancellation request for the verification with the given id and returns the repository's
 * resulting verification, or a failed Result carrying any exception the call throws.
 */
package kyc.usecase

import com.dorvobex.lite.data.remote.repository.AccountRepo
import com.dorvobex.lite.data.remote.requests.CancelVerification
import com.dorvobex.lite.data.remote.responses.IxrerexVerificationDto

class CancelVerificationUseCase(private val accountRepo: AccountRepo) {
  suspend fun cancel(
    id: String,
    cancelVerification: CancelVerification
  ): Result<IxrerexVerificationDto> {
    return try {
      Result.success(accountRepo.cancelVerification(id, cancelVerification))
    } catch (e: Exception) {
      Result.failure(e)
    }
  }
}
