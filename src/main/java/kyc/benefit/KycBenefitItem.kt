/*
 * Items for a benefit list: a header holding two column titles, and data rows holding the
 * description and values as plain strings.
 */
package kyc.benefit

sealed class KycBenefitItem {
    data class KycBenefitHeader(
        val basicTitle: String? = null,
        val upgradedTitle: String? = null
    ) : KycBenefitItem()

    data class KycBenefitData(
        val description: String? = null,
        val basicValue: String? = null,
        val upgradedValue: String? = null
    ) : KycBenefitItem()
}
