/*
 * Click handler that asks the home fragment's station view model to refresh.
 */
package com.dorvobex.lite.home

import android.view.View
import app.util.DebouncedClickListener

class RefreshClickListener(interval: Long, private val fragment: HomeFragment) : DebouncedClickListener(interval) {
    override fun onDebouncedClick(v: View) {
        fragment.stationViewModel.refresh()
    }
}
