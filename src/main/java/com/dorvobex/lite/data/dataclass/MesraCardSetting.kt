/*
 * Gson-mapped card setting: a multilingual title plus an optional icon string that is null when
 * absent.
 */
package com.dorvobex.lite.data.dataclass

import com.google.gson.annotations.SerializedName

data class MesraCardSetting(
  @SerializedName("titleText")
  val titleText: MultilingualText = MultilingualText(),

  @SerializedName("icon")
  val icon: String? = null
)
