/*
 * Draws the document finder's scan overlay on top of the base vision overlay, with center crop
 * turned on. calculate sizes two outline paints in density-independent pixels, a thick solid one
 * and a thin dashed one. It must run before any drawing that uses their widths. doDraw always runs
 * the base drawing first and then, only while the overlay is visible, logs whether corners are
 * present.
 */
package com.ixrerex.core.extraction.docfinder.overlay

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.view.View
import com.ixrerex.commons.log.Log
import com.ixrerex.commons.utils.dpToPx
import com.ixrerex.core.MobileContext
import com.ixrerex.core.R
import com.ixrerex.core.extraction.ExtractionUpdateInterface
import com.ixrerex.core.overlay.JVisionOverlay

class DocFinderOverlay(context: MobileContext) : JVisionOverlay(context) {

    /**
     * Both paints take the overlay colour from the style map, or white when it has none. They
     * stroke outlines only, and their widths stay unset until calculate runs.
     */
    private val solidPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeJoin = Paint.Join.MITER; color = styleMap[R.attr.ixrerex_scanOverlay] ?: Color.WHITE; style = Paint.Style.STROKE }
    private val dashedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeJoin = Paint.Join.MITER; color = styleMap[R.attr.ixrerex_scanOverlay] ?: Color.WHITE; style = Paint.Style.STROKE }

    private val corners = listOf<PointF>()

    init {
        useCenterCrop = true
    }

    override fun update(extractionUpdate: ExtractionUpdateInterface<*>) {
        // Extraction updates are not applied to the overlay
    }

    override fun calculate(surfaceSize: Rect, extractionArea: Rect) {
        super.calculate(surfaceSize, extractionArea)

        // Widths follow screen density: 6 dp for the solid stroke and 2 dp for the dashed one.
        // They are recomputed on every calculate call, for example after a surface size change.
        solidPaint.strokeWidth = dpToPx(6, mobileContext).toFloat()
        dashedPaint.strokeWidth = dpToPx(2, mobileContext).toFloat()
        // The miter limit is set to the same number as the width, so the thicker paint allows
        // longer mitered corners before they fall back to a bevel.
        solidPaint.strokeMiter = solidPaint.strokeWidth
        dashedPaint.strokeMiter = dashedPaint.strokeWidth
        // Dashes alternate 10 px drawn and 5 px gap, starting at phase 0.
        dashedPaint.pathEffect = DashPathEffect(floatArrayOf(10f, 5f, 10f, 5f), 0f)
    }

    override fun doDraw(canvas: Canvas) {
        super.doDraw(canvas)
        // The base drawing has already run at this point; only the overlay's own part is skipped
        // when it is hidden.
        if (visibility.get() != View.VISIBLE) return

        if (corners.isEmpty()) {
            Log.v("No corners detected")
        } else {
            Log.v("Corners detected")
        }
    }
}
