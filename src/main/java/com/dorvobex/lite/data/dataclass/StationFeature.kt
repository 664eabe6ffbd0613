/*
 * Parcelable station feature read by Gson: a feature type id with its list of feature item
 * strings.
 */
package com.dorvobex.lite.data.dataclass

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class StationFeature(
    @SerializedName("typeId")
    val typeId: String,
    @SerializedName("featureItems")
    val featureItems: List<String>
) : Parcelable
