/*
 * View helpers for a centered circular reveal animation, the status bar offset, the on-screen
 * position and visibility toggling.
 */
package viewext

import android.annotation.TargetApi
import android.app.Activity
import android.graphics.Point
import android.graphics.Rect
import android.view.View
import android.view.ViewAnimationUtils

@TargetApi(21)
fun View.circularReveal(circularDuration: Long) {
    // INVISIBLE keeps the view in layout, and the posted start runs after layout so width and
    // height are measured.
    visibility = View.INVISIBLE
    post { startCircularReveal(this, circularDuration) }
}

private fun startCircularReveal(circularRevealed: View, duration: Long) {
    // A circular reveal cannot start on a detached view, so a view detached before the post runs
    // stays invisible.
    if (!circularRevealed.isAttachedToWindow) {
        return
    }
    circularRevealed.visibility = View.VISIBLE
    // Radius grows from zero to the longer side, so a 200x100 view reveals from (100, 50) out to
    // 200.
    val circularReveal = ViewAnimationUtils.createCircularReveal(
        circularRevealed,
        circularRevealed.width / 2,
        circularRevealed.height / 2, 0f,
        maxOf(
            circularRevealed.width,
            circularRevealed.height
        ).toFloat()
    )
    circularReveal.duration = duration
    circularReveal.start()
}

fun View.getStatusBarOffset(isStatusBarVisible: Boolean): Int {
    val rect = Rect()
    val context = context
    return if (context is Activity && isStatusBarVisible) {
        context.window.decorView.getWindowVisibleDisplayFrame(rect)
        rect.top
    } else {
        0
    }
}

fun View.getScreenLocation(): Point {
    val array = IntArray(2) { 0 }
    getLocationOnScreen(array)
    return Point(array[0], array[1])
}

fun View.setVisibleIf(shouldVisible: Boolean) {
    visibility = if (shouldVisible) View.VISIBLE else View.GONE
}
