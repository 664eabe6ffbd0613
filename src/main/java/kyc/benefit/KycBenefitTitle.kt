package kyc.benefit

import com.dorvobex.lite.data.dataclass.MultilingualText
import x9.c_2

/**
 * Either title may be null on its own, independent of the other.
 */
data class KycBenefitTitle(
    @c_2("basicTitle")
    val basicTitle: MultilingualText? = null,
    @c_2("upgradedTitle")
    val upgradedTitle: MultilingualText? = null
)
