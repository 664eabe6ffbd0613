package kyc.usecase

import com.dorvobex.lite.data.remote.repository.AccountRepo
import com.dorvobex.lite.data.remote.responses.VerificationConfigDto
import com.dorvobex.lite.data.remote.responses.VerificationConfigType

/**
 * Loads the choices offered for one verification detail (industry or occupation). Any exception
 * from the request becomes a failed Result and is never thrown.
 */
class AccountDetailsService(private val accountRepo: AccountRepo) {
  /**
   * Never throws. On success, the list is returned as the repository gives it, which may be empty.
   */
  suspend fun execute(type: VerificationConfigType): Result<List<VerificationConfigDto>> {
    return try {
      // The request takes type.value, not the enum itself.
      Result.success(accountRepo.getVerificationConfigurations(type.value))
    } catch (e: Exception) {
      Result.failure(e)
    }
  }
}
