/*
 * Thin resource lookups on a Context: colors resolve through ContextCompat, drawables through
 * ResourceDrawables, and dimensions through the context's resources.
 */
package viewext

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import drawables.ResourceDrawables

fun Context.getColor(@ColorRes resource: Int): Int {
    return ContextCompat.getColor(this, resource)
}

fun Context.getDrawable(@DrawableRes resource: Int): Drawable? = ResourceDrawables.getDrawable(this, resource)

/**
 * Returns the dimension in pixels as an unrounded float, unlike the pixel-size calls used
 * elsewhere.
 */
fun Context.getDimension2(@DimenRes dimenRes: Int): Float {
    return resources.getDimension(dimenRes)
}
