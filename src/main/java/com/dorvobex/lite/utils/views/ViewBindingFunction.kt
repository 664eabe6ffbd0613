/*
 * A function object that binds an already inflated view to the confirmation dialog's binding
 * class.
 */
package com.dorvobex.lite.utils.views

import android.view.View
import app.binding.ConfirmDialogBinding as BottomDialogConfirmationBinding

internal object ViewBindingFunction : (View) -> BottomDialogConfirmationBinding {
    override fun invoke(view: View) = BottomDialogConfirmationBinding.bind(view)
}
