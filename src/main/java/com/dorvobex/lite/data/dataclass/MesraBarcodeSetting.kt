/*
 * Gson-mapped barcode setting; every parameter has a default, so absent JSON keys give disabled
 * with empty title.
 */
package com.dorvobex.lite.data.dataclass

import com.google.gson.annotations.SerializedName

data class MesraBarcodeSetting(
  @SerializedName("isEnabled")
  val isEnabled: Boolean = false,

  @SerializedName("titleText")
  val titleText: MultilingualText = MultilingualText()
)
