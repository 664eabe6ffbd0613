/*
 * Maps the latest verification to a VerificationState without the rejection rules used in
 * AccountLogin. Cancellation comes first, hasNotVerified leads to the KYC screen, and anything
 * else shows its status. As a side effect, an approved result stores APPROVED under the KYC status
 * preference key before the state is returned.
 */
package kyc.usecase

import com.dorvobex.lite.SharedPreferenceManager
import com.dorvobex.lite.data.remote.repository.AccountRepo
import com.dorvobex.lite.data.remote.responses.LatestVerificationDto

class AccountSessionService(
  private val accountRepo: AccountRepo,
  private val sharedPreferenceManager: SharedPreferenceManager
) {

  private fun toKycScreen(latestVerification: LatestVerificationDto): VerificationState? {
    return if (latestVerification.data?.shouldCancelVerification == true) {
      VerificationState.CancelVerification(latestVerification)
    } else {
      when {
        latestVerification.hasNotVerified -> VerificationState.ShowKycScreen
        else -> {
          if (latestVerification.data?.isApproved() == true) {
            sharedPreferenceManager.putString("KEY_KYC_STATUS", "APPROVED")
          }
          // This is null when data is missing, after the approval check has already run.
          latestVerification.data?.let { lastVerificationData ->
            VerificationState.ShowKycStatus(
              lastVerificationData
            )
          }
        }
      }
    }
  }

  suspend fun getLatestDeepLink(): Result<VerificationState?> = try {
    Result.success(toKycScreen(accountRepo.fetchLatestVerification()))
  } catch (e: Exception) {
    Result.failure(e)
  }
}
