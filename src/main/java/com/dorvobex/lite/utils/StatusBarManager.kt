package com.dorvobex.lite.utils

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.util.StatusBarUtils
import com.dorvobex.lite.R

/**
 * Gives a screen the app's status bar: the window's background colour with dark icons on it.
 */
object StatusBarManager {
    fun setupStatusBar(fragment: Fragment) {
        // requireActivity throws when the fragment is not attached, so call this only while it is
        // attached.
        val activity = fragment.requireActivity()
        // The bar is painted white, so setLightStatusBar is needed for its icons to be dark.
        StatusBarUtils.setStatusBarColor(activity, ContextCompat.getColor(activity, R.color.white), 0)
        StatusBarUtils.setLightStatusBar(activity)
    }
}
