package ui

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import app.main.KeyboardUtils

/**
 * Shows [html] with its links; a tap on a link hands its address to [onLinkClick] instead of
 * opening it.
 */
fun TextView.setTextWithLinks(html: String, onLinkClick: (String) -> Unit) {
    val spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
    val text = SpannableStringBuilder(spanned)
    text.getSpans(0, text.length, URLSpan::class.java).forEach { urlSpan ->
        val start = text.getSpanStart(urlSpan)
        val end = text.getSpanEnd(urlSpan)
        text.removeSpan(urlSpan)
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onLinkClick(urlSpan.url)
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    this.text = text
    movementMethod = LinkMovementMethod.getInstance()
}

/**
 * Puts the focus on this view and brings up the keyboard for it.
 */
fun View.showKeyboard() = KeyboardUtils.showKeyboard(this)
