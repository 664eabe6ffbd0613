package com.dorvobex.lite.auth

import com.dorvobex.lite.ServerBackedTest
import android.widget.TextView
import com.dorvobex.lite.AuthActivity
import com.dorvobex.lite.MainActivity
import com.dorvobex.lite.R
import com.dorvobex.lite.auth.AuthFlow.click
import com.dorvobex.lite.auth.AuthFlow.type
import com.dorvobex.lite.auth.AuthFlow.waitForScreen
import com.dorvobex.lite.auth.AuthFlow.waitUntil
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RegisterTest : ServerBackedTest() {

    /** From the launcher to the details form, verifying a number that has no account yet. */
    private fun openDetailsForm(phone: String): AuthActivity {
        val auth = AuthFlow.launch()
        click(auth, R.id.button_start)
        waitForScreen(auth, R.id.loginFragment)
        type(auth, R.id.editText_phone, phone)
        click(auth, R.id.button_continue)
        waitForScreen(auth, R.id.verifyOTPFragment)
        // The server keys codes by the full number, so "123460001" is looked up as "60123460001".
        type(auth, R.id.editText_otp, server.lastOtp("60$phone")!!)
        // The number has no account, so verifying it opens the details form rather than the app.
        waitForScreen(auth, R.id.registerFragment)
        return auth
    }

    /**
     * A click toggles the terms checkbox, so calling this twice on one form would untick it.
     */
    private fun fillDetails(auth: AuthActivity, name: String, email: String) {
        type(auth, R.id.edit_text_full_name, name)
        type(auth, R.id.edit_text_email, email)
        click(auth, R.id.checkbox_tnc)
    }

    /**
     * Each key is found by its resource name, so digit '3' presses textView_keypad_button_3.
     * getIdentifier gives 0 when no such name exists.
     */
    private fun enterPin(auth: AuthActivity, pin: String) =
        pin.forEach { digit ->
            val key = auth.resources.getIdentifier("textView_keypad_button_$digit", "id", auth.packageName)
            click(auth, key)
        }

    private fun pinTitle(auth: AuthActivity) =
        auth.findViewById<TextView>(R.id.textView_create_pin_title)!!.text.toString()

    @Test
    fun newNumberRegistersThroughToSignUpSuccessAndLandsInTheApp() {
        val auth = openDetailsForm("123460001")
        fillDetails(auth, "Aina Rahman", "aina@example.com")
        click(auth, R.id.button_continue)

        waitForScreen(auth, R.id.promoCodeFragment)
        click(auth, R.id.button_no_code)

        waitForScreen(auth, R.id.createPINFragment)
        // The first entry is titled as a new passcode, and the second entry as its confirmation.
        assertEquals(auth.getString(R.string.create_new_passcode), pinTitle(auth))
        enterPin(auth, "135792")
        waitUntil("the PIN is asked again") { pinTitle(auth) == auth.getString(R.string.confirm_passcode) }
        enterPin(auth, "135792")

        waitForScreen(auth, R.id.signUpSuccessFragment)
        click(auth, R.id.button_get_started)
        assertEquals(MainActivity::class.java.name, shadowOf(auth).nextStartedActivity.component?.className)
    }

    @Test
    fun invalidNameOrEmailKeepsTheFormAndPinsThatDoNotMatchStartOver() {
        val auth = openDetailsForm("123460002")
        // The digit in the name and the address with no domain both fail, so each field shows its
        // error and Continue stays disabled.
        fillDetails(auth, "Aina 2", "aina@")
        val continueButton = auth.findViewById<TextView>(R.id.button_continue)!!
        assertFalse(continueButton.isEnabled)
        assertEquals(auth.getString(R.string.error_full_name_invalid), auth.findViewById<TextInputLayout>(R.id.til_full_name)!!.error)
        assertEquals(auth.getString(R.string.error_email_invalid), auth.findViewById<TextInputLayout>(R.id.til_email)!!.error)

        // Correcting both fields clears their errors and enables Continue.
        type(auth, R.id.edit_text_full_name, "Aina Rahman")
        type(auth, R.id.edit_text_email, "aina@example.com")
        assertNull(auth.findViewById<TextInputLayout>(R.id.til_email)!!.error)
        click(auth, R.id.button_continue)
        waitForScreen(auth, R.id.promoCodeFragment)
        click(auth, R.id.button_no_code)
        waitForScreen(auth, R.id.createPINFragment)

        enterPin(auth, "135792")
        waitUntil("the PIN is asked again") { pinTitle(auth) == auth.getString(R.string.confirm_passcode) }
        // This differs from the first PIN only in its last digit, which is enough to refuse it.
        // The user then goes back to the first entry on the same screen.
        enterPin(auth, "135790")
        waitUntil("the PINs are refused") { pinTitle(auth) == auth.getString(R.string.create_new_passcode) }
        assertEquals(auth.getString(R.string.error_passcodes_do_not_match), ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.createPINFragment, AuthFlow.currentDestination(auth))

        // After a mismatch the PIN is chosen afresh, and both entries must match again.
        enterPin(auth, "246801")
        waitUntil("the PIN is asked again") { pinTitle(auth) == auth.getString(R.string.confirm_passcode) }
        enterPin(auth, "246801")
        waitForScreen(auth, R.id.signUpSuccessFragment)
    }
}
