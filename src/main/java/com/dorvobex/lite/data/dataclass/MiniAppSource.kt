/*
 * Names where a mini app was opened from; only DEFAULT exists.
 */
package com.dorvobex.lite.data.dataclass

enum class MiniAppSource {
  DEFAULT
}
