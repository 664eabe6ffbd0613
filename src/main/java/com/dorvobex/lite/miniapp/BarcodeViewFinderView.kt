/*
 * Draws the scanner overlay around ZXing's framing rectangle: a translucent black mask outside the
 * frame and a yellow rounded bracket at each of its four corners. refreshSizes computes the mask
 * rectangles whenever the base view refreshes its sizes, and onDraw paints them, so refreshSizes
 * must have run with a non-null framingRect before the first draw. Each corner repeats the same
 * steps: set cornerBounds, fill the sliver between the arc and the frame corner so the window
 * looks rounded, then stroke the arc and two straight segments.
 */
package com.dorvobex.lite.miniapp

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import app.util.dpToPxFloat
import com.journeyapps.barcodescanner.ViewfinderView

class BarcodeViewFinderView(context: Context?, attrs: AttributeSet?) : ViewfinderView(context, attrs) {
    private lateinit var topMaskRect: Rect
    private lateinit var leftMaskRect: Rect
    private lateinit var rightMaskRect: Rect
    private lateinit var bottomMaskRect: Rect
    private val topLeftPath = Path()
    private val bottomLeftPath = Path()
    private val topRightPath = Path()
    private val bottomRightPath = Path()
    /**
     * Shared by all four corners; each corner resets it before its arcTo and drawArc, so those
     * calls must stay after that corner's set.
     */
    private val cornerBounds = RectF()
    /**
     * Radius of the corner arcs; each arc ends cornerSize away from the frame corner along both
     * edges.
     */
    private val cornerSize = 20f.dpToPxFloat()
    private val cornerDiameter = 2 * cornerSize
    private val arcSweep = 90f // 90 degrees for corner arcs

    private val maskPaint = Paint().apply {
        color = Color.parseColor("#B3000000") // 70% opacity black
        isAntiAlias = true
    }
    private val cornerPaint = Paint().apply {
        strokeWidth = 5f.dpToPxFloat()
        strokeCap = Paint.Cap.ROUND
        style = Paint.Style.STROKE
        color = Color.parseColor("#FFD900")
        isAntiAlias = true
    }

    override fun refreshSizes() {
        super.refreshSizes()
        val frame = this.framingRect ?: return

        // Masks only the outer area
        topMaskRect = Rect(0, 0, width, frame.top)
        // Top and bottom span the full width while left and right span only frame.top to
        // frame.bottom, so the four rectangles tile the outside without overlapping and the mask
        // is never doubled. Example: a 1080x1920 view with frame (240, 660, 840, 1260) gives left
        // 0..240 and right 840..1080 over rows 660..1260, top rows 0..660 and bottom rows
        // 1260..1920.
        leftMaskRect = Rect(0, frame.top, frame.left, frame.bottom)
        rightMaskRect = Rect(frame.right, frame.top, width, frame.bottom)
        bottomMaskRect = Rect(0, frame.bottom, width, height)
    }

    /**
     * super.onDraw is not called, so the library's own viewfinder drawing is replaced entirely.
     */
    override fun onDraw(canvas: Canvas) {
        val frame = this.framingRect ?: return
        // Nothing is drawn until the camera preview size is known.
        this.previewSize ?: return

        // Draw the fill mask for the outer area
        canvas.drawRect(topMaskRect, maskPaint)
        canvas.drawRect(leftMaskRect, maskPaint)
        canvas.drawRect(rightMaskRect, maskPaint)
        canvas.drawRect(bottomMaskRect, maskPaint)

        // Draw the L-shaped cutout on the finder view
        topLeftPath.moveTo(frame.left.toFloat(), frame.top + cornerSize)
        cornerBounds.set(
            frame.left.toFloat(),
            frame.top.toFloat(),
            frame.left + cornerDiameter,
            frame.top + cornerDiameter
        )
        // Angles run clockwise from 3 o'clock, so 180 plus 90 goes from (left, top + cornerSize)
        // to (left + cornerSize, top); the line back to the frame corner closes the sliver outside
        // the arc.
        topLeftPath.arcTo(cornerBounds, 180f, arcSweep)
        topLeftPath.lineTo(frame.left.toFloat(), frame.top.toFloat())
        topLeftPath.close()
        canvas.drawPath(topLeftPath, maskPaint)
        canvas.drawArc(
            cornerBounds,
            180f,
            90f,
            false,
            cornerPaint
        )
        // Each straight segment extends the arc by another cornerSize, so with cornerSize 20 dp
        // the bracket reaches cornerDiameter, 40 dp, along each edge.
        canvas.drawLine(
            frame.left.toFloat(),
            frame.top + cornerSize,
            frame.left.toFloat(),
            frame.top + cornerDiameter,
            cornerPaint
        )
        canvas.drawLine(
            frame.left + cornerSize,
            frame.top.toFloat(),
            frame.left + cornerDiameter,
            frame.top.toFloat(),
            cornerPaint
        )

        bottomLeftPath.moveTo(frame.left.toFloat(), frame.bottom - cornerSize)
        cornerBounds.set(
            frame.left.toFloat(),
            frame.bottom - cornerDiameter,
            frame.left + cornerDiameter,
            frame.bottom.toFloat()
        )
        // A negative sweep runs counterclockwise from 180 to 90, ending at (left + cornerSize,
        // bottom); drawArc below strokes the same quarter as 90 to 180.
        bottomLeftPath.arcTo(cornerBounds, 180f, -arcSweep)
        bottomLeftPath.lineTo(frame.left.toFloat(), frame.bottom.toFloat())
        bottomLeftPath.close()
        canvas.drawPath(bottomLeftPath, maskPaint)
        canvas.drawArc(
            cornerBounds,
            90f,
            90f,
            false,
            cornerPaint
        )
        canvas.drawLine(
            frame.left.toFloat(),
            frame.bottom - cornerSize,
            frame.left.toFloat(),
            frame.bottom - cornerDiameter,
            cornerPaint
        )
        canvas.drawLine(
            frame.left + cornerSize,
            frame.bottom.toFloat(),
            frame.left + cornerDiameter,
            frame.bottom.toFloat(),
            cornerPaint
        )

        topRightPath.moveTo(frame.right - cornerSize, frame.top.toFloat())
        cornerBounds.set(
            frame.right - cornerDiameter,
            frame.top.toFloat(),
            frame.right.toFloat(),
            frame.top + cornerDiameter
        )
        // Sweeps from the top edge point at 270 to the right edge point at 0.
        topRightPath.arcTo(cornerBounds, 270f, arcSweep)
        topRightPath.lineTo(frame.right.toFloat(), frame.top.toFloat())
        topRightPath.close()
        canvas.drawPath(topRightPath, maskPaint)
        canvas.drawArc(
            cornerBounds,
            270f,
            90f,
            false,
            cornerPaint
        )
        canvas.drawLine(
            frame.right.toFloat(),
            frame.top + cornerSize,
            frame.right.toFloat(),
            frame.top + cornerDiameter,
            cornerPaint
        )
        canvas.drawLine(
            frame.right - cornerSize,
            frame.top.toFloat(),
            frame.right - cornerDiameter,
            frame.top.toFloat(),
            cornerPaint
        )

        bottomRightPath.moveTo(frame.right.toFloat(), frame.top - cornerSize)
        cornerBounds.set(frame.right - cornerDiameter,
            frame.bottom - cornerDiameter,
            frame.right.toFloat(),
            frame.bottom.toFloat()
        )
        // Sweeps from the right edge point at 0 to the bottom edge point at 90.
        bottomRightPath.arcTo(cornerBounds, 0f, arcSweep)
        bottomRightPath.lineTo(frame.right.toFloat(), frame.bottom.toFloat())
        bottomRightPath.close()
        canvas.drawPath(bottomRightPath, maskPaint)
        canvas.drawArc(
            cornerBounds,
            0f,
            90f,
            false,
            cornerPaint
        )
        canvas.drawLine(
            frame.right.toFloat(),
            frame.bottom - cornerSize,
            frame.right.toFloat(),
            frame.bottom - cornerDiameter,
            cornerPaint
        )
        canvas.drawLine(
            frame.right - cornerSize,
            frame.bottom.toFloat(),
            frame.right - cornerDiameter,
            frame.bottom.toFloat(),
            cornerPaint
        )
    }
}
