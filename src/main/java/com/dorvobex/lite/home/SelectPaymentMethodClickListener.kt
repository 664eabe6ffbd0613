/*
 * Click handler that opens the payment method selection bottom dialog.
 */
package com.dorvobex.lite.home

import android.view.View
import androidx.navigation.fragment.findNavController
import app.util.DebouncedClickListener
import com.dorvobex.lite.R

class SelectPaymentMethodClickListener(interval: Long, private val fragment: HomeFragment) : DebouncedClickListener(interval) {
    override fun onDebouncedClick(v: View) {
        // Unlike its sibling listeners, this one calls navigate directly with a global action
        // resource id instead of navigateSafely.
        fragment.findNavController().navigate(R.id.action_global_selectPaymentMethodBottomDialog)
    }
}
