/*
 * Plain view callback that asks the station view model to check the user's top-up restriction and
 * ignores the clicked view.
 */
package com.dorvobex.lite.home

import android.view.View

class HomeFragmentClickAction(private val fragment: HomeFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.stationViewModel.checkUserTopUpRestriction()
    }
}
