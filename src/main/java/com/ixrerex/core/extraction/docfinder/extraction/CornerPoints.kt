/*
 * Holds four corner points and works out a bounding box and edge lengths from them once, at
 * construction. The checks judge how evenly matched opposite edges are, how far the top edge tilts
 * and how large the inside angles are, all through a law-of-cosines helper.
 * compareCornersRelativeToPreview fits the padded box and the longer edge against an extraction
 * Rect.
 */
package com.ixrerex.core.extraction.docfinder.extraction

import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import kotlin.math.acos
import kotlin.math.pow

data class CornerPoints(
        val tL: PointF = PointF(0F, 0F),
        val tR: PointF = PointF(0F, 0F),
        val bR: PointF = PointF(0F, 0F),
        val bL: PointF = PointF(0F, 0F)) {
    /**
     * Each bound uses only the corner pair on that side, e.g. left is the smaller x of tL and bL.
     */
    val left: Float = Math.min(tL.x, bL.x)
    val top: Float = Math.min(tL.y, tR.y)
    val right: Float = Math.max(tR.x, bR.x)
    val bottom: Float = Math.max(bL.y, bR.y)

    val leftEdge: Float = tL distanceTo bL
    val topEdge: Float = tL distanceTo tR
    val rightEdge: Float = tR distanceTo bR
    val bottomEdge: Float = bL distanceTo bR

    val width: Float = right - left
    val height: Float = bottom - top

    companion object {
        // Law of cosines: angle in degrees between sideA and sideB, opposite sideC.
        private fun angleFromSides(sideA: Float, sideB: Float, sideC: Float): Double {
            // A zero side or a cosine outside [-1,1] yields NaN, which fails every later range
            // comparison, so the checks then return false.
            return Math.toDegrees(acos(((sideA.toDouble().pow(2)) + sideB.toDouble().pow(2) - sideC.toDouble().pow(2)) / (2 * sideA.toDouble() * sideB.toDouble())))
        }
    }

    fun isValid(): Boolean {
        // Width and height must each exceed 10 units.
        return !isEmpty() && width > 10f && height > 10f
    }

    fun isEmpty(): Boolean {
        // True only when all four points are exactly (0,0), as the default points are.
        return !asList().any { x -> x.x != 0F || x.y != 0F }
    }

    fun asList(): List<PointF> {
        return listOf(tL.copy(), tR.copy(), bR.copy(), bL.copy())
    }

    /**
     * Distances come in the order tL, tR, bL, bR, unlike asList, and this is not
     * Comparable.compareTo.
     */
    fun compareTo(other: CornerPoints): List<Float> {
        return listOf(
                this.tL distanceTo other.tL,
                this.tR distanceTo other.tR,
                this.bL distanceTo other.bL,
                this.bR distanceTo other.bR
        )
    }

    fun averageDistance(other: CornerPoints): Float {
        return compareTo(other).average().toFloat()
    }

    override fun toString(): String {
        return "CornerPoints(tL=${tL}, tR=$tR, bR=$bR, bL=$bL)"
    }

    fun checkEdgeLength(): Boolean {
        // Opposite edges must differ by under 10% of their mean, e.g. edges of 100 and 108 pass
        // since 8 < 10.4.
        return (Math.abs(leftEdge - rightEdge) < ((leftEdge + rightEdge) / 2.0f) * 0.1) && (Math.abs(topEdge - bottomEdge) < ((topEdge + bottomEdge) / 2.0f) * 0.1)
    }

    fun checkHorizontal(): Boolean {
        // pX lies 100 units right of tL, so the angle measured is the tilt of the top edge from
        // horizontal.
        val pX = PointF(tL.x + 100, tL.y)
        val angle = angleFromSides(
                tL distanceTo pX,
                topEdge,
                tR distanceTo pX
        )
        return (0 <= angle) && (angle <= 6)
    }

    fun checkInsideAngles(): Boolean {
        val angleTL = angleFromSides(
                leftEdge,
                topEdge,
                bL distanceTo tR
        )
        val angleTR = angleFromSides(
                topEdge,
                rightEdge,
                tL distanceTo bR
        )
        val angleBR = angleFromSides(
                rightEdge,
                bottomEdge,
                bL distanceTo tR
        )
        // The last angle is whatever remains of 360 degrees, so four right angles give 90 here
        // too.
        val angleBL = 360 - angleTL - angleTR - angleBR
        return listOf(angleTL, angleTR, angleBL, angleBR).all { 87 <= it && it <= 93 }
    }

    fun compareCornersRelativeToPreview(isPortrait: Boolean, extractionRect: Rect, marginPercentHorizontal: Float, marginPercentVertical: Float): Int {
        // Left and right each get half of marginPercentHorizontal times the longer of topEdge and
        // leftEdge, while top and bottom use the shorter edge.
        val horizontalMargin = Math.max(topEdge, leftEdge) * (marginPercentHorizontal / 2f)
        val verticalMargin = Math.min(topEdge, leftEdge) * (marginPercentVertical / 2f)
        val listX = listOf(tL.x, bL.x, tR.x, bR.x)
        val listY = listOf(tL.y, tR.y, bR.y, bL.y)
        val expandedRectF = RectF(listX.min()!! - horizontalMargin, listY.min()!! - verticalMargin, listX.max()!! + horizontalMargin, listY.max()!! + verticalMargin)
        val expandedRect = Rect()
        expandedRectF.roundOut(expandedRect)
        if (!extractionRect.contains(expandedRect)) {
            return 1
        }
        val expandedMax = Math.max(topEdge, leftEdge) * (1f + marginPercentHorizontal)
        // Example: portrait with width 1000, topEdge 600 and margin 0.1 gives 660, which is within
        // 650..1000, so the result is 0; topEdge 580 gives 638, which returns -1.
        val previewSize = if (isPortrait) extractionRect.width().toDouble() else extractionRect.height().toDouble()
        val expectedRange = 0.65f * previewSize..previewSize
        if (expandedMax !in expectedRange) {
            return if (expandedMax < expectedRange.start) {
                -1
            } else {
                1
            }
        }
        return 0
    }
}
