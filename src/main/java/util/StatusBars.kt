package util

import android.app.Dialog
import androidx.core.view.WindowCompat

/** Dark status bar icons on the dialog's own window, for a light status bar colour. */
fun Dialog?.setupStatusBar() {
    // A null dialog, or one with no window yet, is left alone.
    val window = this?.window ?: return
    WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
}
