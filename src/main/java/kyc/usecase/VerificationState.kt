/*
 * Outcomes the verification mappings can produce: cancel a flagged verification, open the KYC
 * screen, or show the status of existing verification data.
 */
package kyc.usecase

import com.dorvobex.lite.data.remote.responses.IxrerexVerificationDto
import com.dorvobex.lite.data.remote.responses.LatestVerificationDto

sealed class VerificationState {
  data class CancelVerification(val verificationDto: LatestVerificationDto) :
    VerificationState()

  data object ShowKycScreen : VerificationState()

  data class ShowKycStatus(val ixrerexVerificationDto: IxrerexVerificationDto) : VerificationState()
}
