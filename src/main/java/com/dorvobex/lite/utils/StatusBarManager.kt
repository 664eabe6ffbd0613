package com.dorvobex.lite.utils

import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import com.dorvobex.lite.R

/**
 * Gives a screen the app's status bar: the window's background colour with dark icons on it.
 */
object StatusBarManager {
    fun setupStatusBar(fragment: Fragment) {
        val window = fragment.requireActivity().window
        window.statusBarColor = ContextCompat.getColor(fragment.requireContext(), R.color.white)
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
    }
}
