/*
 * Gson fills these four strings from verification JSON, mapping the sdkToken key to token, and
 * Parcelize makes the object passable through Android Parcels.
 */
package com.dorvobex.lite.data.remote.responses

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CreateVerificationResultDto(
    @SerializedName("verificationId") val verificationId: String,
    @SerializedName("sdkToken") val token: String,
    @SerializedName("dataCenter") val dataCenter: String,
    @SerializedName("referenceId") val referenceId: String,
): Parcelable
