package kyc.usecase

import com.dorvobex.lite.data.remote.repository.AccountRepo
import com.dorvobex.lite.data.remote.requests.UpdateVerificationInput

/**
 * Submits a verification once its scans are done, by sending the scanning session's reference id.
 * Any exception from the request becomes a failed Result and is never thrown.
 */
class UpdateVerificationUseCase(private val accountRepo: AccountRepo) {
  suspend fun update(verificationId: String, referenceId: String): Result<Unit> {
    return try {
      // verificationId names the verification. Only referenceId goes in UpdateVerificationInput.
      Result.success(
        accountRepo.updateVerification(verificationId, UpdateVerificationInput(referenceId))
      )
    } catch (e: Exception) {
      Result.failure(e)
    }
  }
}
