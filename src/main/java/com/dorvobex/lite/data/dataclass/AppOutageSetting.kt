package com.dorvobex.lite.data.dataclass

import serialization.JsonField

data class AppOutageSetting(
  @JsonField("title")
  val title: MultilingualText? = null,

  @JsonField("message")
  val message: MultilingualText? = null,

  @JsonField("isHelpdeskEnabled")
  val isHelpdeskEnabled: Boolean = false,
) {
  /**
   * Enabled only when both title and message are present; isHelpdeskEnabled does not affect this.
   */
  fun isEnabled(): Boolean {
    return title != null && message != null
  }
}
