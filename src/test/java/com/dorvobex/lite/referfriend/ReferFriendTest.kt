package com.dorvobex.lite.referfriend

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.dorvobex.lite.R
import com.dorvobex.lite.ServerBackedTest
import com.dorvobex.lite.auth.AuthFlow
import com.dorvobex.lite.home.HomeFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReferFriendTest : ServerBackedTest() {

    @Before
    fun startDevice() = AuthFlow.startDevice()

    @Test
    fun referAFriendFromHomeCopiesAndSharesTheCode() {
        HomeFlow.signIn(server, "60123480001")
        val main = HomeFlow.launch()
        // The click needs the tile's view to exist, so this waits until home has inflated it.
        AuthFlow.waitUntil("home shows") { main.findViewById<View>(R.id.layout_refer_a_friend) != null }
        AuthFlow.click(main, R.id.layout_refer_a_friend)
        AuthFlow.waitForScreen(main, R.id.referFriendFragment)
        val code = main.findViewById<TextView>(R.id.textView_referral_code)!!.text.toString()
        assertTrue("a code shows", code.isNotBlank())

        AuthFlow.click(main, R.id.button_copy_referral_code)
        val clipboard = main.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The first item of the copied clip must be exactly the code shown on screen.
        assertEquals(code, clipboard.primaryClip!!.getItemAt(0).text.toString())

        AuthFlow.click(main, R.id.layout_other)
        // nextStartedActivity removes the oldest recorded start, so each button's intent is read
        // right after its own click.
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The generic share goes through a chooser, so the text sits in the wrapped intent rather
        // than the chooser.
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(code, share.getStringExtra(Intent.EXTRA_TEXT))

        AuthFlow.click(main, R.id.layout_whatsapp)
        // This button skips the chooser: the intent names that app's package and carries the code
        // itself.
        val whatsapp = shadowOf(main).nextStartedActivity
        assertEquals("com.whatsapp", whatsapp.`package`)
        assertEquals(code, whatsapp.getStringExtra(Intent.EXTRA_TEXT))
    }
}
