package com.dorvobex.lite.data.dataclass

import serialization.JsonField

/**
 * Every field is optional and defaults to null, so a payload missing any key still deserializes.
 */
data class AdjustParams(
  @JsonField("adjustAdId")
  val adjustAdId: String? = null,

  @JsonField("adjustCampaign")
  val adjustCampaign: String? = null,

  @JsonField("adjustNetwork")
  val adjustNetwork: String? = null,

  @JsonField("adjustTrackerToken")
  val adjustTrackerToken: String? = null,

  @JsonField("adjustTrackerName")
  val adjustTrackerName: String? = null
)
