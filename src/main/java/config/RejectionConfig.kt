package config

import com.dorvobex.lite.data.dataclass.MultilingualText
import com.google.gson.annotations.SerializedName

/**
 * Remote copy for a rejected verification that a retry cannot change: the text the status screen
 * shows under an under-age rejection.
 */
data class RejectionConfig(
    @SerializedName("text")
    val text: MultilingualText? = null,
)
