package kyc.config

import com.dorvobex.lite.data.dataclass.MultilingualText
import com.google.gson.annotations.SerializedName

/**
 * Remote copy for under-age users in eKYC: the age consent text on the consent screen and the
 * error shown under a date of birth that is too young.
 */
data class UnderagedRestrictionsCopies(
    @SerializedName("consentText")
    val consentText: MultilingualText? = null,
    @SerializedName("errorText")
    val errorText: MultilingualText? = null,
)
