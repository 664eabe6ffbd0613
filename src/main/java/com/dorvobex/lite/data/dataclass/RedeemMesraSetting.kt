/*
 * Settings for the redeem option read by Gson; the defaults leave it disabled, with a default
 * MultilingualText title and no icon.
 */
package com.dorvobex.lite.data.dataclass

import com.google.gson.annotations.SerializedName

data class RedeemMesraSetting(
    @SerializedName("isEnabled")
    val isEnabled: Boolean = false,
    @SerializedName("titleText")
    val titleText: MultilingualText = MultilingualText(),
    @SerializedName("icon")
    val icon: String? = null
)
