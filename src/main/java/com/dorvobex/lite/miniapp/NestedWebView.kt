/*
 * A WebView that takes part in AndroidX nested scrolling, so a scrolling parent can consume
 * vertical drags before and after the page scrolls. Every NestedScrollingChild method delegates to
 * one NestedScrollingChildHelper. onTouchEvent works on a copy of each event: on down it starts a
 * vertical nested scroll, on move it offers the drag to the parent, lets the WebView handle the
 * event, then reports what is left, and on up or cancel it stops the nested scroll. lastMotionY
 * and nestedYOffset carry state between events of one gesture.
 */
package com.dorvobex.lite.miniapp

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView
import androidx.core.view.MotionEventCompat
import androidx.core.view.NestedScrollingChild
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat

/**
 * context is asserted non-null, so passing null throws before the WebView is built.
 */
class NestedWebView @JvmOverloads constructor(
  context: Context?,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = android.R.attr.webViewStyle,
) : WebView(context!!, attrs, defStyleAttr), NestedScrollingChild {
  private val nestedScrollingHelper = NestedScrollingChildHelper(this)
  /**
   * Out-parameters filled by the helper; index 1 holds the vertical consumed distance or window
   * shift.
   */
  private val scrollOffset = IntArray(2)
  private val scrollConsumed = IntArray(2)
  private var lastMotionY = 0
  private var nestedYOffset = 0

  /**
   * Runs after the property initializers above, so the helper exists when the enabled flag is
   * forwarded to it.
   */
  init {
    isNestedScrollingEnabled = true
  }

  override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
    return nestedScrollingHelper.dispatchNestedFling(velocityX, velocityY, consumed)
  }

  override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
    return nestedScrollingHelper.dispatchNestedPreFling(velocityX, velocityY)
  }

  override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?): Boolean {
    return nestedScrollingHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow)
  }

  override fun dispatchNestedScroll(dxConsumed: Int,
    dyConsumed: Int,
    dxUnconsumed: Int,
    dyUnconsumed: Int,
    offsetInWindow: IntArray?): Boolean {
    return nestedScrollingHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow)
  }

  override fun hasNestedScrollingParent(): Boolean {
    return nestedScrollingHelper.hasNestedScrollingParent()
  }

  override fun isNestedScrollingEnabled(): Boolean {
    return nestedScrollingHelper.isNestedScrollingEnabled()
  }

  @SuppressLint("ClickableViewAccessibility")
  override fun onTouchEvent(ev: MotionEvent): Boolean {
    // A copy, so the offsetLocation calls below leave the caller's event untouched.
    val event = MotionEvent.obtain(ev)
    // Multi-touch gestures skip nested scrolling and go straight to the WebView.
    if (event.pointerCount > 1) {
      return super.onTouchEvent(event)
    }
    var offset = 0
    val action = MotionEventCompat.getActionMasked(event)
    if (action == MotionEvent.ACTION_DOWN) {
      nestedYOffset = 0
    }
    val eventY = event.y.toInt()
    event.offsetLocation(0f, nestedYOffset.toFloat())
    var result: Boolean
    when (action) {
      MotionEvent.ACTION_MOVE -> {
        // Positive when the finger moves up. Example: lastMotionY 500 and eventY 470 give 30; if
        // the parent consumes 20 in pre-scroll, the remaining 10 is reported to it as unconsumed
        // after the WebView handles the event.
        var deltaY = lastMotionY - eventY
        if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset)) {
          deltaY -= scrollConsumed[1]
          offset = scrollOffset[1]
          event.offsetLocation(0f, -scrollOffset[1].toFloat())
          nestedYOffset += scrollOffset[1]
        }
        result = super.onTouchEvent(event)
        if (dispatchNestedScroll(0, scrollOffset[1], 0, deltaY, scrollOffset)) {
          offset += scrollOffset[1]
          event.offsetLocation(0f, scrollOffset[1].toFloat())
          nestedYOffset += scrollOffset[1]
          lastMotionY -= scrollOffset[1]
        }
        // Stores the position minus any window shift so the next delta is measured against where
        // this view now sits.
        lastMotionY = eventY - offset
      }
      MotionEvent.ACTION_DOWN -> {
        result = super.onTouchEvent(event)
        lastMotionY = eventY
        startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL)
      }
      MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
        result = super.onTouchEvent(event)
        stopNestedScroll()
      }
      else -> {
        // Other actions are not passed to the WebView; offset is still 0 here, so this returns
        // false.
        result = offset != 0
      }
    }
    return result
  }

  override fun setNestedScrollingEnabled(enabled: Boolean) {
    return nestedScrollingHelper.setNestedScrollingEnabled(enabled)
  }

  override fun startNestedScroll(axes: Int): Boolean {
    return nestedScrollingHelper.startNestedScroll(axes)
  }

  override fun stopNestedScroll() {
    nestedScrollingHelper.stopNestedScroll()
  }
}
