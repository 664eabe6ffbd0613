/*
 * Click handler for the online toggle that starts the refresh indicator and then pauses station
 * tracking.
 */
package com.dorvobex.lite.home

import android.view.View
import app.util.DebouncedClickListener

class OnlineToggleClickListener(interval: Long, private val fragment: HomeFragment) : DebouncedClickListener(interval) {
    override fun onDebouncedClick(v: View) {
        // The indicator is turned on before tracking is paused.
        fragment.setRefreshing(true)
        fragment.stationViewModel.pauseStationTracking()
    }
}
