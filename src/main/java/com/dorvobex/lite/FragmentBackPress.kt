package com.dorvobex.lite

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment

/**
 * Handles the system back press while this fragment's view exists. The callback is the receiver
 * of [onBackPressed], so it can remove itself and let back go on to the handlers below it.
 */
fun Fragment.addOnBackPressedCallback(
    onBackPressed: OnBackPressedCallback.() -> Unit,
): OnBackPressedCallback {
    val callback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackPressed()
        }
    }
    // The callback is tied to the view's lifecycle, so it is removed when the view is destroyed.
    // It can only be added while a view exists, otherwise viewLifecycleOwner throws.
    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    return callback
}
