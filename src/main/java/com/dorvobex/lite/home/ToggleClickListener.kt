/*
 * Click handler that asks the home fragment to show its location prompt.
 */
package com.dorvobex.lite.home

import android.view.View
import app.util.DebouncedClickListener

class ToggleClickListener(interval: Long, private val fragment: HomeFragment) : DebouncedClickListener(interval) {
    override fun onDebouncedClick(v: View) {
        fragment.showLocationPrompt()
    }
}
