/*
 * Holds optional display settings for a view: drawables for each side, given either as resource
 * ids or as Drawable objects, plus an RTL flag, padding, icon size, tint and size resources.
 */
package veldato

import android.graphics.drawable.Drawable

/**
 * Every field defaults to null or false, so callers set only what they need; the drawables and RTL
 * flag can change after construction, while the other fields cannot.
 */
data class VeldaToViewParams(
    var drawableStartRes: Int? = null,
    var drawableEndRes: Int? = null,
    var drawableBottomRes: Int? = null,
    var drawableTopRes: Int? = null,
    var drawableStart: Drawable? = null,
    var drawableEnd: Drawable? = null,
    var drawableBottom: Drawable? = null,
    var drawableTop: Drawable? = null,
    var isRtlLayout: Boolean = false,
    val compoundDrawablePadding: Int? = null,
    val iconWidth: Int? = null,
    val iconHeight: Int? = null,
    val compoundDrawablePaddingRes: Int? = null,
    val tintColor: Int? = null,
    val widthRes: Int? = null,
    val heightRes: Int? = null,
    val squareSizeRes: Int? = null
)
