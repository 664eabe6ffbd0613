/*
 * Extension helpers for month stepping, reading view margins and inflating child layouts.
 */
package app.extensions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.time.YearMonth

fun YearMonth.next(): YearMonth {
    return this.plusMonths(1)
}

fun View.getVerticalMargins(): Int {
    // Params without margins, or null params, count as zero.
    val params = this.layoutParams as? ViewGroup.MarginLayoutParams
    val topMargin = params?.topMargin ?: 0
    val bottomMargin = params?.bottomMargin ?: 0

    return topMargin + bottomMargin
}

fun ViewGroup.inflate(
    layoutRes: Int,
    attachToRoot: Boolean = false
): View {
    // The parent supplies layout params even when the view is not attached.
    return LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)
}
