/*
 * Top-level Gson model of a circle: its id and full name, member list, charge limit and payment
 * method, all declared non-null.
 */
package com.dorvobex.lite.data.remote.responses

import com.google.gson.annotations.SerializedName

data class CirclesResponse(
    @SerializedName("id") val id: String,
    @SerializedName("fullName") val fullName: String,
    @SerializedName("members") val members: List<CirclesMemberResponse>,
    @SerializedName("circleChargeLimit") val circleChargeLimit: CirclesChargeLimitResponse,
    @SerializedName("paymentMethod") val paymentMethod: CirclesPaymentMethod,
)
