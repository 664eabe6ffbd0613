package com.dorvobex.lite.more

import com.dorvobex.lite.R
import com.dorvobex.lite.ServerBackedTest
import com.dorvobex.lite.auth.AuthFlow
import com.dorvobex.lite.auth.AuthFlow.click
import com.dorvobex.lite.auth.AuthFlow.type
import com.dorvobex.lite.auth.AuthFlow.waitForScreen
import com.dorvobex.lite.auth.AuthFlow.waitUntil
import com.dorvobex.lite.home.HomeFlow
import com.dorvobex.lite.home.HomeFlow.text
import com.dorvobex.lite.MainActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AccountTest : ServerBackedTest() {

    @Before
    fun startDevice() = AuthFlow.startDevice()

    /**
     * Signs in, opens the account from more and types [pin] at the PIN step that guards it; it
     * returns whether or not that PIN is taken.
     */
    private fun openAccount(phone: String, pin: String): MainActivity {
        HomeFlow.signIn(server, phone)
        val main = MoreFlow.openMore()
        click(main, R.id.layout_account)
        waitForScreen(main, R.id.updateAccountPinFragment)
        MoreFlow.enterPin(main, pin)
        return main
    }

    /**
     * Reads the account fresh from the server on each call, so it shows what was saved rather than
     * what the screen holds.
     */
    private fun serverAccount() = JSONObject(MoreFlow.call(server, "GET", "accounts").second)

    @Test
    fun nameAndEmailChangeAfterThePin() {
        val main = openAccount("60123470101", MoreFlow.PIN)
        waitForScreen(main, R.id.updateAccountFragment)
        waitUntil("the account shows") { text(main, R.id.editText_full_name) == "Aina Rahman" }
        assertEquals("aina@example.com", text(main, R.id.editText_email_address))

        type(main, R.id.editText_full_name, "Aina binti Rahman")
        type(main, R.id.editText_email_address, "aina.rahman@example.com")
        click(main, R.id.button_update)

        waitUntil("the update is confirmed") {
            ShadowToast.getTextOfLatestToast() == main.getString(R.string.profile_successfully_updated_with_email_verification)
        }
        assertEquals("Aina binti Rahman", serverAccount().getString("fullName"))
        assertEquals("aina.rahman@example.com", serverAccount().getString("email"))
        // A changed address gets a verification mail, which the success toast also announces.
        assertEquals("aina.rahman@example.com", server.accountSecurity.lastVerificationMail("60123470101"))
    }

    @Test
    fun wrongPinLeavesTheAccountClosed() {
        val main = openAccount("60123470102", "135790")

        waitUntil("the PIN is refused") { ShadowToast.getTextOfLatestToast() == main.getString(R.string.error_incorrect_passcode) }
        // A refused PIN goes back to the more screen and never opens the account.
        waitForScreen(main, R.id.moreFragment)
    }

    @Test
    fun invalidEmailIsRefusedAndKept() {
        val main = openAccount("60123470103", MoreFlow.PIN)
        waitUntil("the account shows") { text(main, R.id.editText_email_address) == "aina@example.com" }

        type(main, R.id.editText_email_address, "aina@example")
        click(main, R.id.button_update)

        // This toast is matched as literal text, not through a string resource.
        waitUntil("the e-mail is refused") { ShadowToast.getTextOfLatestToast() == "Enter a valid email address" }
        assertEquals(R.id.updateAccountFragment, AuthFlow.currentDestination(main))
        // The server keeps the old address, so the refused e-mail was never sent.
        assertEquals("aina@example.com", serverAccount().getString("email"))
    }
}
