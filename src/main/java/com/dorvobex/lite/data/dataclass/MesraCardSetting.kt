package com.dorvobex.lite.data.dataclass

import x9.c_2

/**
 * Both fields default, so an absent icon stays null and callers must handle it.
 */
data class MesraCardSetting(
  @c_2("titleText")
  val titleText: MultilingualText = MultilingualText(),

  @c_2("icon")
  val icon: String? = null
)
