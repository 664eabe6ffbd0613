/*
 * Wraps the repository call that creates a verification, so any exception it throws comes back to
 * the caller as a failed Result instead of propagating.
 */
package kyc.usecase

import com.dorvobex.lite.data.remote.repository.AccountRepo
import com.dorvobex.lite.data.remote.requests.CreateVerificationInput
import com.dorvobex.lite.data.remote.responses.CreateVerificationResultDto

class AccountCache(private val accountRepo: AccountRepo) {

  suspend fun create(createVerificationInput: CreateVerificationInput): Result<CreateVerificationResultDto> {
    return try {
      Result.success(accountRepo.createVerification(createVerificationInput))
    } catch (e: Exception) {
      Result.failure(e)
    }
  }
}
