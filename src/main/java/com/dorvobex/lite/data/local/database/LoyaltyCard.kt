package com.dorvobex.lite.data.local.database

import com.google.gson.annotations.SerializedName

data class LoyaltyCard(
    @SerializedName("id") val id: String,
    @SerializedName("userId") val userId: String,
    @SerializedName("cardNumber") val cardNumber: String,
    @SerializedName("pointBalance") val pointsBalance: Int,
    @SerializedName("status") val status: Status?,
    @SerializedName("issuedBy") val issuedBy: IssuedBy,
    @SerializedName("isPhysicalCard") val isPhysicalCard: Boolean
) {
    /**
     * Gson maps these lower camel case JSON values to the constants.
     */
    enum class Status {
        @SerializedName("issued")
        ISSUED,

        @SerializedName("active")
        ACTIVE,

        @SerializedName("frozen")
        FROZEN,

        @SerializedName("temporarilyFrozen")
        TEMPORARILY_FROZEN
    }

    enum class IssuedBy {
        /**
         * An unknown JSON value is not one of these constants.
         */
        @SerializedName("setel")
        SETEL,

        @SerializedName("petronas")
        PETRONAS
    }
}
