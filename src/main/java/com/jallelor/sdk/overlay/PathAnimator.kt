/*
 * Builds a closed four-curve outline, 300 by 400 units at scale 1 and shifted by the offset, and
 * returns its leading parts by arc length. The PathMeasure is built once, lazily, from getPath, so
 * setOffset and setScale must be called before the first getSegmentPath.
 */
package com.jallelor.sdk.overlay

import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PointF

class PathAnimator {

  private val offset = PointF()
  private var scale = 1f

  private val measureLazy = lazy {
    createMeasure()
  }

  private val measure
    get() = measureLazy.value


  private fun createMeasure(): PathMeasure {
    // the outline is measured as a closed contour
    val pathMeasure = PathMeasure(getPath(), true)
    return pathMeasure
  }


  fun setOffset(x: Float, y: Float) {
    offset.x = x
    offset.y = y
  }

  fun setScale(scale: Float) {
    this.scale = scale
  }

  fun isValid(): Boolean {
    // True only when the offset is the origin; setOffset(3, 4) gives length 5, so false.
    val valid = offset.length() == 0f
    return valid
  }


  fun getPath(): Path {
    return buildShapePath(scale, offset.x, offset.y)
  }

  fun getSegmentPath(percent: Float): Path {
    val segment = Path()
    // Percent scales the total contour length, so 0.5 returns the first half, starting at the top
    // centre point.
    measure.getSegment(0f, percent * measure.length, segment, true)
    return segment
  }

  companion object {

    /**
     * Each point is dx + scale * value, so scale 2 yields an 800-unit-tall outline.
     */
    private fun buildShapePath(scale: Float, dx: Float, dy: Float) = Path().also { path ->
      path.moveTo(dx + scale * 150, dy + scale * 0)

      path.cubicTo(
        dx + scale * 273.57f, dy + scale * 0,
        dx + scale * 300, dy + scale * 83.12f,
        dx + scale * 300, dy + scale * 190.40f
      )

      path.cubicTo(
        dx + scale * 300, dy + scale * 295.52f,
        dx + scale * 245.49f, dy + scale * 400,
        dx + scale * 150, dy + scale * 400
      )

      path.cubicTo(
        dx + scale * 54.51f, dy + scale * 400,
        dx + scale * 0, dy + scale * 297.68f,
        dx + scale * 0, dy + scale * 190.40f
      )

      path.cubicTo(
        dx + scale * 0, dy + scale * 83.12f,
        dx + scale * 26.43f, dy + scale * 0,
        dx + scale * 150, dy + scale * 0
      )
    }
  }
}
