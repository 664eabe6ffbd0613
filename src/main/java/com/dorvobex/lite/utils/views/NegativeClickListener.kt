/*
 * Debounced negative-button click that runs the dialog's negative handler, or dismisses it when
 * none is set.
 */
package com.dorvobex.lite.utils.views

import android.view.View
import app.util.DebouncedClickListener

class NegativeClickListener(
    interval: Long,
    private val dialog: ConfirmationBottomDialog
) : DebouncedClickListener(interval) {
    override fun onDebouncedClick(view: View) {
        dialog.negativeClickListener?.invoke(dialog) ?: dialog.dismiss()
    }
}
