/*
 * Wraps one camera frame's bitmap, optional face feature, bounds, animation mode, rotation,
 * mirroring and index, and stamps each instance with a creation-order number from a shared
 * counter. Equality and hashing use the eight constructor fields only, so two snapshots built from
 * identical inputs are equal despite different sequence numbers.
 */
package com.jallelor.sdk.constants

import android.graphics.Bitmap
import android.graphics.RectF
import com.jallelor.sdk.cameray.CameraFrame
import com.jallelor.sdk.state.AnimationState
import com.jallelor.sdk.face.model.FaceFeature

class FrameSnapshot(
  val camera: CameraFrame,
  val bitmap: Bitmap,
  val faceFeature: FaceFeature?,
  val bounds: RectF,
  @JvmField var mode: AnimationState,
  val rotation: Int,
  val mirrored: Boolean,
  val index: Int,
) {

  /**
   * Assigned once in init and left out of equals, hashCode and toString.
   */
  val sequenceNumber: Int

  init {
    // Each snapshot takes the current counter value, then the counter advances.
    val current = creationCount
    // With creationCount at 4, this snapshot gets 4 and the counter becomes 5.
    creationCount = current + 1
    sequenceNumber = current
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is FrameSnapshot) {
      return false
    }
    if (camera != other.camera) {
      return false
    }
    if (bitmap != other.bitmap) {
      return false
    }
    if (faceFeature != other.faceFeature) {
      return false
    }
    if (bounds != other.bounds) {
      return false
    }
    if (mode != other.mode) {
      return false
    }
    if (rotation != other.rotation) {
      return false
    }
    if (mirrored != other.mirrored) {
      return false
    }
    if (index != other.index) {
      return false
    }
    return true
  }

  /**
   * Folds fields with multiplier 31 in the order equals checks them; a null faceFeature adds 0,
   * mirrored adds 1 or 0.
   */
  override fun hashCode(): Int {
    var result = camera.hashCode()
    result = result * 31 + bitmap.hashCode()
    result = result * 31 + (faceFeature?.hashCode() ?: 0)
    result = result * 31 + bounds.hashCode()
    result = result * 31 + mode.hashCode()
    result = result * 31 + rotation
    result = result * 31 + (if (mirrored) 1 else 0)
    result = result * 31 + index
    return result
  }

  override fun toString(): String {
    return "do(for=$camera, if=$bitmap, do=$faceFeature, int=$bounds, case=$mode, new=$rotation, char=$mirrored, try=$index)"
  }

  companion object {
    /**
     * Exposed to Java as a static field shared by every instance.
     */
    @JvmField
    var creationCount = 0
  }
}
