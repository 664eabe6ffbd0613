/*
 * Gson-mapped variable entry; value is typed Any, so its runtime type comes from the JSON.
 */
package com.dorvobex.lite.data.dataclass

import com.google.gson.annotations.SerializedName

data class AppVariableContent(
  @SerializedName("key")
  val key: String? = null,

  @SerializedName("value")
  val value: Any? = null,

  @SerializedName("version")
  val version: Int? = 0
)
