/*
 * Click handler that selects one station on the home fragment.
 */
package com.dorvobex.lite.home

import android.view.View
import app.util.DebouncedClickListener
import com.dorvobex.lite.data.local.database.Station

/**
 * The station is fixed at construction, so each station needs its own listener.
 */
class StationClickListener(interval: Long, private val fragment: HomeFragment, private val station: Station) : DebouncedClickListener(interval) {
    override fun onDebouncedClick(v: View) {
        fragment.selectStation(station)
    }
}
