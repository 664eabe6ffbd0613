package kyc.config

import com.google.gson.annotations.SerializedName

/**
 * Remote setting for under-age users in eKYC: whether the restriction applies (the consent screen
 * then asks for the extra age consent), whether the date of birth is asked and checked, and the
 * minimum age it must reach. Missing fields stay null and callers use their defaults.
 */
data class UnderagedRestrictionsSettings(
    @SerializedName("enabled")
    val enabled: Boolean? = null,
    @SerializedName("dobCheckEnabled")
    val dobCheckEnabled: Boolean? = null,
    @SerializedName("minAge")
    val minAge: Int? = null,
)
