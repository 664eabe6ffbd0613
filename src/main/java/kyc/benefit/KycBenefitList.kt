/*
 * Gson wrapper for the benefits array; a missing key leaves the list null.
 */
package kyc.benefit

import com.google.gson.annotations.SerializedName

data class KycBenefitList(
    @SerializedName("benefits")
    val benefits: List<KycBenefit>? = null
)
