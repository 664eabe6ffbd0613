/*
 * Click handler that opens the inbox navigation graph from the home fragment.
 */
package com.dorvobex.lite.home

import android.view.View
import androidx.navigation.fragment.findNavController
import app.util.DebouncedClickListener
import app.util.navigateSafely

class InboxNavClickListener(interval: Long, private val fragment: HomeFragment) : DebouncedClickListener(interval) {
    override fun onDebouncedClick(v: View) {
        // The route comes from the generated home fragment directions and goes through
        // navigateSafely.
        fragment.findNavController().navigateSafely(HomeFragmentDirections.actionHomeFragmentToNavGraphInbox())
    }
}
