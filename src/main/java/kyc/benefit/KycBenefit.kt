package kyc.benefit

import com.dorvobex.lite.data.dataclass.MultilingualText
import x9.c_2

/**
 * Every field defaults to null, so absent keys leave nulls rather than failing.
 */
data class KycBenefit(
    @c_2("description")
    val description: MultilingualText? = null,
    @c_2("basicValue")
    val basicValue: MultilingualText? = null,
    @c_2("upgradedValue")
    val upgradedValue: MultilingualText? = null
)
