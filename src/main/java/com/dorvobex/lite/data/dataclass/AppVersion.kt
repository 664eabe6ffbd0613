/*
 * Compares dotted numeric version strings part by part as integers, after dropping any '-' suffix.
 */
package com.dorvobex.lite.data.dataclass

data class AppVersion(val origin: String) : Comparable<AppVersion> {

  // Version without any suffix starting at the first '-'
  val value: String
    get() {
      return origin.takeWhile { c -> c != '-' }
    }

  override fun compareTo(other: AppVersion): Int {
    try {
      val thisParts = this.value.split(".")
      val otherParts = other.value.split(".")

      val length = maxOf(thisParts.size, otherParts.size)

      for (i in 0..<length) {
        // Missing parts count as zero, so 1.2 equals 1.2.0.
        val thisPart = if (i < thisParts.size) thisParts[i].toInt() else 0
        val otherPart = if (i < otherParts.size) otherParts[i].toInt() else 0
        if (thisPart < otherPart) return -1

        if (thisPart > otherPart) return 1
      }

      return 0
    } catch (ex: Exception) {
      // Any non-numeric part makes the result -1, even when a version is compared with itself.
      return -1
    }
  }
}
