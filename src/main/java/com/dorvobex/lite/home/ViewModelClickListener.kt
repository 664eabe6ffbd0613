/*
 * Click handler that asks the station view model to check the user's top-up restriction.
 */
package com.dorvobex.lite.home

import android.view.View
import app.util.DebouncedClickListener

class ViewModelClickListener(interval: Long, private val fragment: HomeFragment) : DebouncedClickListener(interval) {
    override fun onDebouncedClick(v: View) {
        fragment.stationViewModel.checkUserTopUpRestriction()
    }
}
