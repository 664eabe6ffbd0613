/*
 * Holds the fuel-subsidy mini-app settings that Gson maps from JSON: feature flags, mini-app links
 * and image, and a multilingual description.
 */
package com.dorvobex.lite.data.dataclass

import com.google.gson.annotations.SerializedName

data class FuelSubsidySettings(
    @SerializedName("miniAppImageUrl") val miniAppImageUrl: String? = null,
    @SerializedName("isFuelFromStaticQrEnabled") val isFuelFromStaticQrEnabled: Boolean = false,
    @SerializedName("miniAppUrl") val miniAppUrl: String? = null,
    @SerializedName("isFuelFromVehicleEnabled") val isFuelFromVehicleEnabled: Boolean = false,
    @SerializedName("isMiniAppEnabled") val isMiniAppEnabled: Boolean = false,
    @SerializedName("isMiniAppNew") val isMiniAppNew: Boolean = false,
    @SerializedName("miniAppDescription") val miniAppDescription: MultilingualText? = null,
    @SerializedName("miniAppShowWebPageTitle") val miniAppShowWebPageTitle: Boolean? = null,
    @SerializedName("headerActionUrl") val headerActionUrl: String? = null
) {
    /**
     * Only the mini-app link is checked, so a disabled mini-app that has a link still counts as
     * valid.
     */
    fun isValid() = miniAppUrl != null
}
