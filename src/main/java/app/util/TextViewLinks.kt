package app.util

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat

/**
 * Shows [html] with its `<a href="...">` links clickable; a tap hands the link's href to
 * [onLinkClick] instead of opening it, so the href can be an action name the caller resolves.
 */
fun TextView.applyLinks(html: String, onLinkClick: (String?) -> Unit) {
    val spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
    val text = SpannableStringBuilder(spanned)
    // Each URLSpan is swapped for a ClickableSpan over the same range, so a tap reaches
    // onLinkClick rather than the URLSpan's own handling.
    text.getSpans(0, text.length, URLSpan::class.java).forEach { urlSpan ->
        val start = text.getSpanStart(urlSpan)
        val end = text.getSpanEnd(urlSpan)
        text.removeSpan(urlSpan)
        text.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // The href is read from the removed span when tapped and may be null.
                    onLinkClick(urlSpan.url)
                }
            },
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
    }
    setText(text)
    // Without LinkMovementMethod, the ClickableSpans receive no taps.
    movementMethod = LinkMovementMethod.getInstance()
}
