package com.dorvobex.lite.data.local.database

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Kept as a plain Parcelable, not an entity; it reaches the database through
 * PointHistoryTypeConverter.
 */
@Parcelize
data class BonusTransaction(
    @SerializedName("amount")
    val amount: Float? = null,

    @SerializedName("membershipTierTitle")
    val membershipTierTitle: String? = null,

    @SerializedName("membershipPointMultiplier")
    val membershipPointMultiplier: Float? = null
) : Parcelable
