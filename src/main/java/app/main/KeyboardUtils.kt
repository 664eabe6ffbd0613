package app.main

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import android.view.inputmethod.InputMethodManager

/**
 * Shows or hides the soft keyboard for one view.
 */
object KeyboardUtils {

    fun showKeyboard(view: View) {
        // Focus is requested first because the input method shows only for a focused view.
        view.requestFocus()
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Tints the text view's compound drawables with the given colour resource.
     */
    fun applyTint(textView: TextView, @ColorRes colorRes: Int) {
        val color = ContextCompat.getColor(textView.context, colorRes)
        // mutate() keeps the tint from reaching other views that share the same drawable state.
        textView.compoundDrawablesRelative.filterNotNull().forEach { it.mutate().setTint(color) }
    }

    fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // This relies on the window token, so the view must be attached to a window.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Shows [view] by fading it in again from transparent, as when its content has just changed. */
    fun resetAnimation(view: View) {
        // Cancelling first stops a running fade from overriding the restart from zero.
        view.animate().cancel()
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(300L).start()
    }
}
