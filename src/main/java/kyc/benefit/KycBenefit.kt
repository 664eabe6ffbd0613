/*
 * Gson model for one benefit row, with MultilingualText for the description and for the basic and
 * upgraded values; any absent key stays null.
 */
package kyc.benefit

import com.dorvobex.lite.data.dataclass.MultilingualText
import com.google.gson.annotations.SerializedName

data class KycBenefit(
    @SerializedName("description")
    val description: MultilingualText? = null,
    @SerializedName("basicValue")
    val basicValue: MultilingualText? = null,
    @SerializedName("upgradedValue")
    val upgradedValue: MultilingualText? = null
)
