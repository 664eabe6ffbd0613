/*
 * Drops repeated taps. Each click time is kept per view id, and the abstract handler runs only on
 * that id's first click or once more than the interval has passed since the previous click.
 */
package app.util

import android.util.SparseLongArray
import android.view.View
import kotlin.math.abs

abstract class DebouncedClickListener constructor(
    private val minimumClicksIntervalMillis: Long) : View.OnClickListener {

    /**
     * The array is only created on the first click.
     */
    private val clickTimesLazy: Lazy<SparseLongArray> = lazy {
        SparseLongArray()
    }

    private val clickTimes: SparseLongArray
        get() = clickTimesLazy.value

    abstract fun onDebouncedClick(view: View)

    override fun onClick(view: View?) {
        view?.let {
            val lastClickTime = clickTimes.get(it.id, -1L)

            val currentTimeMillis = System.currentTimeMillis()
            val firstTimeClick = lastClickTime == -1L
            val intervalTimeExceeded = abs(currentTimeMillis - lastClickTime) > minimumClicksIntervalMillis

            // The time is stored even when the click is dropped, so with a 500 ms interval, taps
            // at 0, 400 and 800 ms fire only the first.
            clickTimes.put(it.id, currentTimeMillis)


            if (firstTimeClick || intervalTimeExceeded) {
                onDebouncedClick(it)
            }
        }
    }

}

/**
 * Sets a click listener that runs [onClick] through a [DebouncedClickListener], so taps within
 * [delayInMilliseconds] of the previous one are ignored.
 */
fun View.setOnDebouncedClickListener(delayInMilliseconds: Long = 500L, onClick: (View) -> Unit) {
    setOnClickListener(object : DebouncedClickListener(delayInMilliseconds) {
        override fun onDebouncedClick(view: View) {
            onClick(view)
        }
    })
}
