package com.dorvobex.lite

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dorvobex.lite.auth.AuthFlow
import com.dorvobex.lite.splash.SplashActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/**
 * The app's start under Robolectric, as README says (not part of the test run): the Application
 * and the launcher activity start as the host starts them, the activities the launcher opens
 * follow, and the screen on top is saved as target/screen.png with its texts printed.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class StartApp {

    @Test
    fun start() {
        AuthFlow.startDevice()
        var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Follows each started activity in turn until one starts none; its intent is passed on, so
        // its extras arrive.
        while (true) {
            val next = shadowOf(activity).nextStartedActivity ?: break
            val type = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
            activity = Robolectric.buildActivity(type, next).setup().get()
        }
        // Runs posted work so the last screen is laid out before it is drawn.
        ShadowLooper.idleMainLooper()
        val root = activity.window.decorView
        // Sized from the decor view; the w360dp-h720dp-xhdpi qualifiers give 720 by 1440 pixels.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screen.png")
        // PNG is lossless, so the quality of 100 has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen of ${activity.javaClass.name} saved to ${file.absolutePath}")
        printTexts(root)
    }

    private fun printTexts(view: View) {
        // A hidden or gone view is skipped with all its children.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println("  ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
