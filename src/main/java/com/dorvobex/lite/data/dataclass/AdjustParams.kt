/*
 * Holds attribution fields parsed by Gson under matching JSON keys; every field is nullable and
 * defaults to null.
 */
package com.dorvobex.lite.data.dataclass

import com.google.gson.annotations.SerializedName

data class AdjustParams(
  @SerializedName("adjustAdId")
  val adjustAdId: String? = null,

  @SerializedName("adjustCampaign")
  val adjustCampaign: String? = null,

  @SerializedName("adjustNetwork")
  val adjustNetwork: String? = null,

  @SerializedName("adjustTrackerToken")
  val adjustTrackerToken: String? = null,

  @SerializedName("adjustTrackerName")
  val adjustTrackerName: String? = null
)
