/*
 * Holds one maintenance flag per vendor key parsed by Gson; each defaults to false, so the class
 * can be built without arguments.
 */
package com.dorvobex.lite.data.remote.responses

import com.google.gson.annotations.SerializedName

data class VendorsMaintenance(
    @SerializedName("cardtrendLms")
    val cardTrend: Boolean = false,
    @SerializedName("pos")
    val pos: Boolean = false,
    @SerializedName("posSapura")
    val posSapura: Boolean = false,
    @SerializedName("posSentinel")
    val posSentinel: Boolean = false,
    @SerializedName("posSetel")
    val posSetel: Boolean = false
)
