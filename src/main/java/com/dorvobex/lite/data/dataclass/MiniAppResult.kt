/*
 * Holds a mini app outcome as type, status and an optional value; toString returns its JSON form.
 */
package com.dorvobex.lite.data.dataclass

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class MiniAppResult(
    val type: String,
    val status: String,
    val value: String? = null
) {
  override fun toString() = Json.encodeToString(serializer(), this)
}
