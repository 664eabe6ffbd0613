package com.jallelor.sdk.overlay

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView

internal class ShimmerImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val paint = Paint()

    private val highlightColor = 0xFFFFFFFF.toInt()
    private var baseColor = 0xFFCCCCCC.toInt()

    /**
     * Lazy, so the animator is created only on the first start() or stop().
     */
    private val animatorLazy = lazy {
        createAnimator()
    }
    private val animator get() = animatorLazy.value

    private var running = false

    fun stop() {
        running = false
        animator.cancel()
    }

    fun start() {
        // Guards against restarting the animator while a sweep is already in flight.
        if (running) return
        animator.start()
        running = true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The rectangle is skipped once stopped, though the shader from the last sweep stays set.
        if (running) {
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A third of the screen width, with a fixed aspect ratio
        val width = context.resources.displayMetrics.widthPixels / 3
        val height = (width / 3.390625f).toInt()
        setMeasuredDimension(width, height)
        (layoutParams as FrameLayout.LayoutParams).bottomMargin = height
    }

    init {
        paint.apply {
            style = Paint.Style.FILL
            color = 0xFFCCCCCC.toInt()
            // MULTIPLY darkens the drawn image by the gradient, so white at the band leaves it
            // unchanged and grey dims it.
            xfermode = PorterDuffXfermode(PorterDuff.Mode.MULTIPLY)
        }
    }

    /**
     * Sweeps from -0.2 to 1.2 so the 0.2-wide band starts fully left of the view and ends fully
     * right of it, e.g. 0.2 of a 300 px view is a 60 px band.
     */
    private fun createAnimator(): ValueAnimator = ValueAnimator.ofFloat(-0.2f, 1.2f)
        .setDuration(2000).also {
            it.interpolator = AccelerateDecelerateInterpolator()
            it.addUpdateListener { animator -> updateGradient(animator.animatedValue as Float) }
            it.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animator: Animator) {
                    // Repeat the sweep after a pause while still running
                    if (running) {
                        // The pause applies only from the second sweep on, because the first
                        // start() runs before any delay is set. stop() clears running first, so
                        // its cancel ends here without a repeat; a later start() repeats again.
                        it.startDelay = 2000
                        it.start()
                    }
                }
            })
        }

    // Moves a highlight band horizontally across the view
    private fun updateGradient(value: Float) {
        val width = this.width * value
        val offset = this.width * 0.2f
        paint.shader = LinearGradient(
            width + 0f,
            height * 0.5f,
            width + offset,
            height * 0.5f,
            intArrayOf(baseColor, highlightColor, baseColor),
            null,
            Shader.TileMode.CLAMP
        )
        invalidate()
    }
}
