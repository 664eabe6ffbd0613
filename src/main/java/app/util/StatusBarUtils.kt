package app.util

import android.app.Activity
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

/**
 * Colours and icon styles for an activity's status bar.
 */
object StatusBarUtils {

    /**
     * Paints the status bar [color], darkened towards black by [alpha] (0 keeps the colour as it
     * is, 255 makes it black).
     */
    fun setStatusBarColor(activity: Activity, @ColorInt color: Int, alpha: Int) {
        // A zero alpha skips the blend and keeps the colour exactly as passed.
        activity.window.statusBarColor = if (alpha == 0) {
            color
        } else {
            // The ratio is alpha / 255. For example, alpha 51 mixes 20% black into the colour,
            // alpha channel included.
            ColorUtils.blendARGB(color, android.graphics.Color.BLACK, alpha / 255f)
        }
    }

    /** Dark status bar icons, for a light status bar colour. */
    fun setLightStatusBar(activity: Activity) {
        val window = activity.window
        // true means dark icons.
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
    }

    /**
     * A see-through status bar with light icons over the screen's header; [toolbar] is padded down
     * by the status bar's height so it stays below it.
     */
    fun applyTransparentStatusBar(activity: Activity, toolbar: View) {
        val window = activity.window
        window.statusBarColor = android.graphics.Color.TRANSPARENT
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = false
        // The listener runs on every insets dispatch, so the padding follows changes to the status
        // bar's height. It replaces the toolbar's own top padding.
        ViewCompat.setOnApplyWindowInsetsListener(toolbar) { view, insets ->
            view.updatePadding(top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top)
            // The insets are returned unconsumed, so other views still receive them.
            insets
        }
    }
}
