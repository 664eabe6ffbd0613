package kyc.benefit

import x9.c_2

/**
 * A null benefits value is distinct from an empty list, and both can occur.
 */
data class KycBenefitList(
    @c_2("benefits")
    val benefits: List<KycBenefit>? = null
)
