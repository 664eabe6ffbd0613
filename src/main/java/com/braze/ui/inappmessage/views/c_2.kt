/*
 * Declares a nullable clickable view, a flag for applied insets, and a method that receives window
 * insets.
 */
package com.braze.ui.inappmessage.views

import android.view.View
import androidx.core.view.WindowInsetsCompat

interface c_2 {
    val hasAppliedWindowInsets: Boolean

    val messageClickableView: View?

    fun applyWindowInsets(insets: WindowInsetsCompat)
}
