/*
 * Carries error details; each field has a default, so callers set only what they have.
 */
package com.dorvobex.lite.data.dataclass

data class AppError(
  val statusCode: Int? = 0,
  val errorMessage: String = "",
  val errorRes: Int = 0,
  val errorCode: String = "",
  val code: String = ""
)
