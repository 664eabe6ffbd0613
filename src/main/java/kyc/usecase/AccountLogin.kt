/*
 * Fetches the latest verification and maps it to the VerificationState the caller should act on. A
 * cancellation flag on the data wins over every other case. Otherwise a rejected verification
 * shows its status only when the stored fail-status preference is true, and a verified,
 * non-rejected one shows its status. Every other case leads to the KYC screen. Repository
 * exceptions become a failed Result.
 */
package kyc.usecase

import com.dorvobex.lite.SharedPreferenceManager
import com.dorvobex.lite.data.remote.repository.AccountRepo
import com.dorvobex.lite.data.remote.responses.LatestVerificationDto

class AccountLogin(
  private val accountRepo: AccountRepo,
  private val sharedPreferenceManager: SharedPreferenceManager
) {

  private fun toKycState(latestVerification: LatestVerificationDto): VerificationState? {
    return when {
      latestVerification.data?.shouldCancelVerification == true -> VerificationState.CancelVerification(
        latestVerification
      )

      else -> {
        // For example, a rejected verification with this preference unset fails both branches
        // below and falls through to ShowKycScreen.
        val showStatusFail = sharedPreferenceManager.getBoolean(
          "KEY_KYC_SHOW_STATUS_FAIL",
          false
        )
        // A rejected verification shows its status only when the fail status flag is set
        if (latestVerification.isRejected() && showStatusFail) {
          // Yields null rather than a state when the response carries no data.
          latestVerification.data?.let { lastVerificationData ->
            VerificationState.ShowKycStatus(
              lastVerificationData
            )
          }
        } else if (!latestVerification.hasNotVerified && !latestVerification.isRejected()) {
          // This also yields null when data is missing, even though the verification counts as
          // verified.
          latestVerification.data?.let { lastVerificationData ->
            VerificationState.ShowKycStatus(
              lastVerificationData
            )
          }
        } else {
          VerificationState.ShowKycScreen
        }
      }
    }
  }

  suspend fun getLatestVerification(): Result<VerificationState?> = try {
    Result.success(toKycState(accountRepo.fetchLatestVerification()))
  } catch (e: Exception) {
    Result.failure(e)
  }
}
