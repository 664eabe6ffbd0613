/*
 * Click handler that opens an external feature page and then updates the tutorial state.
 */
package com.dorvobex.lite.home

import android.view.View
import app.util.DebouncedClickListener
import com.dorvobex.lite.openUrl

class SetelLiteInfoClickListener(interval: Long, private val fragment: HomeFragment) : DebouncedClickListener(interval) {
    override fun onDebouncedClick(v: View) {
        fragment.openUrl("https://www.fuelpay.example/features/app#purchase-fuel")
        // The tutorial update runs after openUrl has been called.
        fragment.stationViewModel.updateShowTutorial()
    }
}
