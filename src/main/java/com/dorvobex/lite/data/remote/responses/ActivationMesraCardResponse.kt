/*
 * Holds the JSON reply to a card activation request as parsed by Gson, with every field nullable
 * so partial replies still map.
 */
package com.dorvobex.lite.data.remote.responses

import com.google.gson.annotations.SerializedName

data class ActivationMesraCardResponse (

  @SerializedName("cardNumber")
  val cardNumber: String? = null,

  @SerializedName("status")
  val status: StatusEnum? = null,

  @SerializedName("isPhysicalCard")
  val isPhysicalCard: Boolean? = false,

  @SerializedName("isActive")
  val isActive: Boolean? = false,

  @SerializedName("failedActivationReason")
  val failedActivationReason: FailedActivationReasonEnum? = null

)
