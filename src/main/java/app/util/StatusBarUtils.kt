package app.util

import android.app.Activity
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils
import androidx.core.view.WindowCompat

/**
 * Colours and icon styles for an activity's status bar.
 */
object StatusBarUtils {

    /**
     * Paints the status bar [color], darkened towards black by [alpha] (0 keeps the colour as it
     * is, 255 makes it black).
     */
    fun setStatusBarColor(activity: Activity, @ColorInt color: Int, alpha: Int) {
        activity.window.statusBarColor = if (alpha == 0) {
            color
        } else {
            ColorUtils.blendARGB(color, android.graphics.Color.BLACK, alpha / 255f)
        }
    }

    /** Dark status bar icons, for a light status bar colour. */
    fun setLightStatusBar(activity: Activity) {
        val window = activity.window
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
    }
}
