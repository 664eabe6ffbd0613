/*
 * Holds an optional error code read by Gson from the code key, and is Parcelable.
 */
package com.dorvobex.lite.data.remote.responses

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class StoreOrderError(
    @SerializedName("code")
    var code: String? = null
) : Parcelable
