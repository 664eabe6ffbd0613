/*
 * Measuring, resizing and tinting helpers for drawables; the array helpers read only the left and
 * right slots of a compound drawable array, treating a missing drawable as size zero.
 */
package viewext

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.DrawableCompat

fun Drawable?.getIntrinsicHeightOrZero(): Int = this?.intrinsicHeight ?: 0

// Index 0 is the left drawable and index 2 the right one of a compound drawable array.
fun Array<Drawable?>.getMaxIntrinsicHeight(): Int =
    this[0].getIntrinsicHeightOrZero().coerceAtLeast(this[2].getIntrinsicHeightOrZero())

/**
 * For example, a 24-pixel-wide left icon and no right icon give 24.
 */
fun Array<Drawable?>.getTotalIntrinsicWidth(): Int =
    this[0].getIntrinsicWidthOrZero() + this[2].getIntrinsicWidthOrZero()

fun Drawable?.getIntrinsicWidthOrZero(): Int = this?.intrinsicWidth ?: 0

fun Array<Drawable?>.hasDrawable(): Boolean = this[0] != null || this[2] != null

/**
 * When both sizes are given, draws this drawable into a new ARGB_8888 bitmap of exactly that size,
 * changing this drawable's bounds on the way; otherwise returns it as is.
 */
internal fun Drawable.resize(context: Context, width: Int?, height: Int?): Drawable {
    return if (width != null && height != null) {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        this.setBounds(0, 0, width, height)
        this.draw(canvas)
        BitmapDrawable(context.resources, bitmap)
    } else this
}

internal fun Drawable.tint(tintColor: Int?): Drawable {
    if (tintColor != null) {
        DrawableCompat.setTintList(DrawableCompat.wrap(this), ColorStateList.valueOf(tintColor))
    }
    return this
}
