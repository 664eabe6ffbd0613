/*
 * Holds a Gson-mapped loyalty card setting: an on/off flag plus multilingual title and content
 * texts.
 */
package com.dorvobex.lite.data.dataclass

import com.google.gson.annotations.SerializedName

data class LoyaltyCardSetting(
    @SerializedName("isEnabled")
    val isEnabled: Boolean = false,

    @SerializedName("titleText")
    val titleText: MultilingualText = MultilingualText(),

    @SerializedName("contentText")
    val contentText: MultilingualText = MultilingualText()
)
