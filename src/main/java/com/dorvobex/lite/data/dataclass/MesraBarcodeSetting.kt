package com.dorvobex.lite.data.dataclass

import x9.c_2

/**
 * Every field has a default, so a missing key leaves the barcode disabled with empty title text.
 */
data class MesraBarcodeSetting(
  @c_2("isEnabled")
  val isEnabled: Boolean = false,

  @c_2("titleText")
  val titleText: MultilingualText = MultilingualText()
)
