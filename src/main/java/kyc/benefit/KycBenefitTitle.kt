/*
 * Gson model for the basic and upgraded column titles, each a MultilingualText and null when
 * absent.
 */
package kyc.benefit

import com.dorvobex.lite.data.dataclass.MultilingualText
import com.google.gson.annotations.SerializedName

data class KycBenefitTitle(
    @SerializedName("basicTitle")
    val basicTitle: MultilingualText? = null,
    @SerializedName("upgradedTitle")
    val upgradedTitle: MultilingualText? = null
)
