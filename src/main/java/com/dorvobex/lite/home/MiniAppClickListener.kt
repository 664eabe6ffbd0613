/*
 * Click handler that records a home account event on the view model and then opens the mini app
 * screen.
 */
package com.dorvobex.lite.home

import android.view.View
import androidx.navigation.fragment.findNavController
import app.util.DebouncedClickListener
import app.util.navigateSafely
import com.dorvobex.lite.NavGraphMainDirections
import com.dorvobex.lite.data.dataclass.FuelSubsidySettings
import com.dorvobex.lite.data.dataclass.toMiniAppArgument

class MiniAppClickListener(
    interval: Long,
    private val fragment: HomeFragment,
    private val settings: FuelSubsidySettings
) : DebouncedClickListener(interval) {

    override fun onDebouncedClick(v: View) {
        // The tracking call runs before navigation, so it is made whatever navigateSafely does
        // afterwards.
        fragment.stationViewModel.trackHomeAccount()
        // The settings held since construction become the mini app argument only at click time,
        // and the global action is used rather than a home fragment route.
        fragment.findNavController().navigateSafely(NavGraphMainDirections.actionGlobalMiniApp(settings.toMiniAppArgument()))
    }
}
