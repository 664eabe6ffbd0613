/*
 * Collects device and app metadata for JSON under either Gson or kotlinx.serialization; callers
 * give only deviceId and deviceName, and the other fields default to constants or android.os.Build
 * values read when the object is built.
 */
package com.dorvobex.lite.data.dataclass

import android.annotation.SuppressLint
import android.os.Build
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable
import app.util.capitalize

/**
 * Each SerializedName key equals its property name, so both libraries produce the same keys.
 */
@Serializable
data class DeviceMetadataHeaderInput(
    @SerializedName("deviceId") val deviceId: String?,
    @SerializedName("deviceName") val deviceName: String?,
    @SerializedName("appVersion") val appVersion: String = "1.170.0",
    @SerializedName("osVersion") val osVersion: String = Build.VERSION.RELEASE,
    @SerializedName("osVersionCode") val osVersionCode: Int = Build.VERSION.SDK_INT,
    @SerializedName("phoneModel")
    @SuppressLint("DefaultLocale") val phoneModel: String = if (Build.MODEL.contains(Build.MANUFACTURER)) {
        /**
         * The contains check is case-sensitive, so MODEL "Galaxy" with MANUFACTURER "samsung" goes
         * to the else branch.
         */
        Build.MODEL.capitalize()
    } else {
        // For MODEL "Pixel 7" and MANUFACTURER "Google", this yields the processed manufacturer, a
        // space, then "Pixel 7".
        Build.MANUFACTURER.capitalize() + " " + Build.MODEL
    },
    @SerializedName("osName") val osName: String = "Android",
    @SerializedName("gpsAdid") val gpsAdid: String? = null,
    @SerializedName("carrierCountryIso") val carrierCountryIso: String = "",
    @SerializedName("carrierName") val carrierName: String = "",
    @SerializedName("networkCountryIso") val networkCountryIso: String = "",
    @SerializedName("isNetworkRoaming") val isNetworkRoaming: Boolean = false
)
