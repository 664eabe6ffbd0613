/*
 * Applies icon and text settings to TextViews: applyVeldaToParams resolves each compound drawable
 * and its size from VeldaToViewParams, resizes and tints it, then places it by layout direction;
 * setIconForm builds such params for one icon position, and setTextForm copies a TextForm's text
 * and styling, parsing HTML when asked.
 */
package viewext

import android.os.Build
import android.text.Html
import android.text.Spanned
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.skydoves.balloon.vectortext.VectorTextView
import drawables.ResourceDrawables
import forms.IconForm
import forms.IconPosition
import forms.TextForm
import veldato.VeldaToViewParams

fun TextView.applyVeldaToParams(veldaToViewParams: VeldaToViewParams) {
    with(veldaToViewParams) {
        // Size precedence is an explicit pixel value, then the per-axis dimension resource, then
        // the square size resource; if either size stays null, resize leaves the drawable at its
        // own size.
        val iconHeight = iconHeight ?: let {
            heightRes?.let { it1 -> context.resources.getDimensionPixelSize(it1) }
                ?: squareSizeRes?.let { it1 -> context.resources.getDimensionPixelSize(it1) }
        }
        val iconWidth = iconWidth ?: let {
            widthRes?.let { it1 -> context.resources.getDimensionPixelSize(it1) }
                ?: squareSizeRes?.let { it1 -> context.resources.getDimensionPixelSize(it1) }
        }
        // A drawable object wins over a resource id; each found drawable is resized first and
        // tinted second.
        val drawableStart = (drawableStart ?: drawableStartRes?.let { ResourceDrawables.getDrawable(context, it) })
            ?.let { it.resize(context, iconWidth, iconHeight).tint(tintColor) }

        val drawableEnd = (drawableEnd ?: drawableEndRes?.let { ResourceDrawables.getDrawable(context, it) })
            ?.let { it.resize(context, iconWidth, iconHeight).tint(tintColor) }

        val drawableBottom = (drawableBottom ?: drawableBottomRes?.let { ResourceDrawables.getDrawable(context, it) })
            ?.let { it.resize(context, iconWidth, iconHeight).tint(tintColor) }

        val drawableTop = (drawableTop ?: drawableTopRes?.let { ResourceDrawables.getDrawable(context, it) })
            ?.let { it.resize(context, iconWidth, iconHeight).tint(tintColor) }

        // In right-to-left layouts the end drawable goes into the left slot and the start drawable
        // into the right.
        if (isRtlLayout)
            setCompoundDrawablesWithIntrinsicBounds(drawableEnd, drawableTop, drawableStart, drawableBottom)
        else
            setCompoundDrawablesWithIntrinsicBounds(drawableStart, drawableTop, drawableEnd, drawableBottom)

        // A pixel padding wins over a resource; with neither, the view keeps its current padding.
        compoundDrawablePadding?.let {
            this@applyVeldaToParams.compoundDrawablePadding = it
        } ?: compoundDrawablePaddingRes?.let {
            this@applyVeldaToParams.compoundDrawablePadding = context.resources.getDimensionPixelSize(it)
        }
    }
}

/**
 * Does nothing when the form has no drawable object, even if it carries a resource id.
 */
fun VectorTextView.setIconForm(iconForm: IconForm) {
    iconForm.drawable?.let {
        val params = VeldaToViewParams(
            iconHeight = iconForm.height,
            iconWidth = iconForm.width,
            compoundDrawablePadding = iconForm.padding,
            // Int.MIN_VALUE marks an unset tint color
            tintColor = iconForm.tintColor.takeIf { it != Int.MIN_VALUE }
        ).apply {
            // Only the slot named by the position is set here.
            when (iconForm.position) {
                IconPosition.START -> {
                    drawableStart = iconForm.drawable
                    drawableStartRes = iconForm.drawableRes
                }
                IconPosition.TOP -> {
                    drawableTop = iconForm.drawable
                    drawableTopRes = iconForm.drawableRes
                }
                IconPosition.BOTTOM -> {
                    drawableBottom = iconForm.drawable
                    drawableBottomRes = iconForm.drawableRes
                }
                IconPosition.END -> {
                    drawableEnd = iconForm.drawable
                    drawableEndRes = iconForm.drawableRes
                }
        }
        }
        setDrawableTextViewParams(params)
    }
}

fun TextView.setTextForm(textForm: TextForm) {
    // HTML text goes through toString first, so spans already on the text are dropped before
    // parsing.
    text = when (textForm.isHtml) {
        true -> textForm.text.toString().fromHtmlCompat()
        false -> textForm.text
    }
    // This setter reads the value in scaled pixels.
    textSize = textForm.textSize
    gravity = textForm.gravity
    setTextColor(textForm.textColor)
    // An explicit typeface is used as given; otherwise the style is applied over the view's
    // current typeface.
    if (textForm.typeface != null) {
        typeface = textForm.typeface
    } else {
        setTypeface(typeface, textForm.typefaceStyle)
    }
    textForm.movementMethod?.let {
        movementMethod = it
    }
}

private fun String.fromHtmlCompat(): Spanned {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
    } else {
        HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }
}
