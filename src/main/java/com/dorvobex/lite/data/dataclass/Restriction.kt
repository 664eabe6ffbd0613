package com.dorvobex.lite.data.dataclass

import com.google.gson.annotations.SerializedName

/**
 * One risk-control restriction on the user from `blacklist/state` and `blacklist/frauds`: what it
 * restricts and whether it blocks it now.
 */
data class Restriction(
    @SerializedName("type")
    val type: String? = null,

    @SerializedName("isBlocked")
    val isBlocked: Boolean = false
) {

    /**
     * Restricts paying (fuel and in-store charges).
     */
    fun isUserCharge(): Boolean = type == TYPE_USER_CHARGE

    /**
     * Restricts wallet top-ups.
     */
    fun isUserTopup(): Boolean = type == TYPE_USER_TOPUP

    /**
     * These are compared exactly, case included, with the type the server sends. A null or any
     * other type matches neither check.
     */
    companion object {
        const val TYPE_USER_CHARGE = "USER_CHARGE"
        const val TYPE_USER_TOPUP = "USER_TOPUP"
    }
}
