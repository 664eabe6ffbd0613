/*
 * Click handler that pauses station tracking on the home fragment's station view model and does
 * not navigate.
 */
package com.dorvobex.lite.home

import android.view.View
import app.util.DebouncedClickListener

class MenuClickListener(interval: Long, private val fragment: HomeFragment) : DebouncedClickListener(interval) {
    override fun onDebouncedClick(v: View) {
        fragment.stationViewModel.pauseStationTracking()
    }
}
