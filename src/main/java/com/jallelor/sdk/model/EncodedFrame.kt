/*
 * Holds an encoded frame's bytes with final and supplementary flags and a timestamp, and gives it
 * field-by-field equality, a combined hash and a short text form.
 */
package com.jallelor.sdk.model

class EncodedFrame(
  val data: ByteArray,
  val isFinal: Boolean,
  val timestamp: Long,
  val isSupplementary: Boolean,
) {
  // The data array is compared by reference here, while hashCode() hashes its content.
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is EncodedFrame) {
      return false
    }
    if (data != other.data) {
      return false
    }
    if (isFinal != other.isFinal) {
      return false
    }
    if (timestamp != other.timestamp) {
      return false
    }
    if (isSupplementary != other.isSupplementary) {
      return false
    }
    return true
  }

  override fun hashCode(): Int {
    var hashCode = data.contentHashCode()
    // Each field is folded in as hash * 31 + value, so a content hash of 5 with isFinal true gives
    // 5 * 31 + 1 = 156.
    hashCode = hashCode * 31 + (if (isFinal) 1 else 0)
    hashCode = hashCode * 31 + timestamp.hashCode()
    hashCode = hashCode * 31 + (if (isSupplementary) 1 else 0)
    return hashCode
  }

  override fun toString(): String {
    // Only the byte count is printed, so the text stays short however large the frame is.
    return "EncodedFrame(isFinal=$isFinal, isSupplementary=$isSupplementary timestamp=$timestamp data size=${data.size}}"
  }
}
