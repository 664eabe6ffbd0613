/*
 * Click handler that opens the nearby stations screen from the home fragment.
 */
package com.dorvobex.lite.home

import android.view.View
import androidx.navigation.fragment.findNavController
import app.util.DebouncedClickListener
import app.util.navigateSafely

class NearbyStationsClickListener(interval: Long, private val fragment: HomeFragment) : DebouncedClickListener(interval) {
    override fun onDebouncedClick(v: View) {
        // The destination is reached with a generated direction through navigateSafely.
        fragment.findNavController().navigateSafely(HomeFragmentDirections.actionHomeFragmentToNearbyStationsFragment())
    }
}
