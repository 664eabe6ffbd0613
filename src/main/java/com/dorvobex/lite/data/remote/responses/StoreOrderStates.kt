/*
 * Holds the optional charge entry of an order's states object, parcelable between Android
 * components.
 */
package com.dorvobex.lite.data.remote.responses

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class StoreOrderStates(
    @SerializedName("charge")
    val charge: Charge? = null
) : Parcelable
