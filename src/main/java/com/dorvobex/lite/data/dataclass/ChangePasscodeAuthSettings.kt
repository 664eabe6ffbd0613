package com.dorvobex.lite.data.dataclass

import serialization.JsonField

/**
 * Carries display text for the passcode change prompt; isEnabled reflects only the enabled flag.
 */
class ChangePasscodeAuthSettings(
  @JsonField("enabled")
  val enabled: Boolean = false,

  @JsonField("title")
  val title: MultilingualText? = null,

  @JsonField("description")
  val description: MultilingualText? = null,
) {
  fun isEnabled(): Boolean {
    return enabled
  }
}
