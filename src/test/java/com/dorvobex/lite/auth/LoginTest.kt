package com.dorvobex.lite.auth

import com.dorvobex.lite.ServerBackedTest
import android.widget.EditText
import com.dorvobex.lite.MainActivity
import com.dorvobex.lite.R
import com.dorvobex.lite.auth.AuthFlow.click
import com.dorvobex.lite.auth.AuthFlow.type
import com.dorvobex.lite.auth.AuthFlow.waitForScreen
import com.dorvobex.lite.auth.AuthFlow.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LoginTest : ServerBackedTest() {

    @Test
    fun registeredUserLogsInWithTheSentCodeAndLandsInTheApp() {
        // The number includes the "60" prefix that the app adds to what is typed. So "01123450001"
        // typed loses its zero, becomes "1123450001", and is sent as "601123450001".
        AuthFlow.registerOnServer(server, "601123450001")
        // The account exists before launch, so a verified code goes straight into the app rather
        // than to the details form.
        val auth = AuthFlow.launch()

        click(auth, R.id.button_start)
        waitForScreen(auth, R.id.loginFragment)
        // Pasted as written at home, with its leading zero: the zero goes, the ten digits stay.
        type(auth, R.id.editText_phone, "01123450001")
        assertEquals("1123450001", auth.findViewById<EditText>(R.id.editText_phone)!!.text.toString())
        click(auth, R.id.button_continue)

        waitForScreen(auth, R.id.verifyOTPFragment)
        type(auth, R.id.editText_otp, server.lastOtp("601123450001")!!)

        // The peek leaves the intent in place, so the assertion below can still take it.
        waitUntil("the main part of the app opens") { shadowOf(auth).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(auth).nextStartedActivity.component?.className)
    }

    @Test
    fun wrongCodeIsRefusedAndTheResentCodeAccepted() {
        // Here nine digits are typed with no leading zero, and "60" + "123450002" is the server's
        // key.
        AuthFlow.registerOnServer(server, "60123450002")
        val auth = AuthFlow.launch()
        click(auth, R.id.button_start)
        waitForScreen(auth, R.id.loginFragment)
        type(auth, R.id.editText_phone, "123450002")
        click(auth, R.id.button_continue)
        waitForScreen(auth, R.id.verifyOTPFragment)

        val code = server.lastOtp("60123450002")!!
        type(auth, R.id.editText_otp, AuthFlow.wrongCode(code))
        waitUntil("the wrong code is refused") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("The code you entered is incorrect", ShadowToast.getTextOfLatestToast())
        // A refused code clears the field, and the user stays on the code screen with no activity
        // started.
        assertEquals("", auth.findViewById<EditText>(R.id.editText_otp)!!.text.toString())
        assertEquals(R.id.verifyOTPFragment, AuthFlow.currentDestination(auth))
        assertNull(shadowOf(auth).peekNextStartedActivity())

        // After a minute the code can be sent again.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS)
        // The 61 seconds of idling move the main looper past the one-minute wait, so the resend
        // link responds.
        click(auth, R.id.textView_resend_via_sms)
        waitUntil("the code is sent again") {
            ShadowToast.getTextOfLatestToast() == auth.getString(R.string.otp_resent)
        }

        // After the resend, lastOtp returns the new code, not the refused one.
        type(auth, R.id.editText_otp, server.lastOtp("60123450002")!!)
        waitUntil("the main part of the app opens") { shadowOf(auth).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(auth).nextStartedActivity.component?.className)
    }
}
