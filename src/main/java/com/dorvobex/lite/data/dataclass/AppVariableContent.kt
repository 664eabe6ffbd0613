package com.dorvobex.lite.data.dataclass

import serialization.JsonField

/**
 * The value is untyped, so callers must cast it; version defaults to 0.
 */
data class AppVariableContent(
  @JsonField("key")
  val key: String? = null,

  @JsonField("value")
  val value: Any? = null,

  @JsonField("version")
  val version: Int? = 0
)
