package ui

import android.view.View
import android.widget.TextView
import app.main.KeyboardUtils
import app.util.applyLinks

/**
 * Shows [html] with its links; a tap on a link hands its address to [onLinkClick] instead of
 * opening it.
 */
fun TextView.setTextWithLinks(html: String, onLinkClick: (String) -> Unit) =
    applyLinks(html) { url -> url?.let(onLinkClick) }

/**
 * Puts the focus on this view and brings up the keyboard for it.
 */
fun View.showKeyboard() = KeyboardUtils.showKeyboard(this)

/**
 * The counterpart of showKeyboard, also handing this view to KeyboardUtils.
 */
fun View.hideKeyboard() = KeyboardUtils.hideKeyboard(this)
