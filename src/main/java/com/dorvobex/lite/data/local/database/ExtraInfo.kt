/*
 * Parcelable holder of optional reward details (membership tier title, point multipliers, vendor
 * point amount and fuel volume) that Gson maps from the matching JSON keys; each field stays null
 * when its key is absent.
 */
package com.dorvobex.lite.data.local.database

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ExtraInfo(
    @SerializedName("membershipTierTitle")
    val membershipTierTitle: String? = null,

    @SerializedName("membershipPointMultiplier")
    val membershipPointMultiplier: Float? = null,

    @SerializedName("vendorPointMultiplier")
    val vendorPointMultiplier: Float? = null,

    @SerializedName("vendorPointAmount")
    val vendorPointAmount: Float? = null,

    @SerializedName("fuelVolume")
    val fuelVolume: Float? = null
) : Parcelable
