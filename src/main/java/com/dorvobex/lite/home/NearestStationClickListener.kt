/*
 * Click handler that opens the nearest station bottom dialog for one specific station.
 */
package com.dorvobex.lite.home

import android.view.View
import androidx.navigation.fragment.findNavController
import app.util.DebouncedClickListener
import app.util.navigateSafely
import com.dorvobex.lite.data.local.database.Station

/**
 * The station is fixed when the listener is built, so showing a different station needs a new
 * listener.
 */
class NearestStationClickListener(
    interval: Long,
    private val fragment: HomeFragment,
    private val station: Station
) : DebouncedClickListener(interval) {
    override fun onDebouncedClick(v: View) {
        // The stored station is passed as the dialog's navigation argument.
        fragment.findNavController().navigateSafely(
            HomeFragmentDirections
                .actionHomeFragmentToNearestStationBottomDialog(station)
        )
    }
}
