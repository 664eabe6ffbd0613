package com.dorvobex.lite.data.dataclass

/**
 * Pairs a lookup key with its content; the content carries its own nullable key.
 */
data class AppVariable(
  val key: String,
  val appVariableContent: AppVariableContent
)
