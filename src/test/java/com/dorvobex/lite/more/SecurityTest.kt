package com.dorvobex.lite.more

import android.widget.TextView
import com.dorvobex.lite.MainActivity
import com.dorvobex.lite.R
import com.dorvobex.lite.ServerBackedTest
import com.dorvobex.lite.auth.AuthFlow
import com.dorvobex.lite.auth.AuthFlow.click
import com.dorvobex.lite.auth.AuthFlow.type
import com.dorvobex.lite.auth.AuthFlow.waitForScreen
import com.dorvobex.lite.auth.AuthFlow.waitUntil
import com.dorvobex.lite.data.dataclass.ChangePasscodeAuthSettings
import com.dorvobex.lite.manager.FeatureManager
import com.dorvobex.lite.home.HomeFlow
import app.flags.TypedConfigKey
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SecurityTest : ServerBackedTest() {

    @Before
    fun startDevice() = AuthFlow.startDevice()

    /**
     * Signs in with changing the PIN behind the current PIN, as the app variables the server
     * hands out turn it on, and opens the current-PIN step from security.
     */
    private fun openChangePin(phone: String): MainActivity {
        HomeFlow.signIn(server, phone)
        val flag = TypedConfigKey.LITE_ACCOUNT_SECURITY_REQUIRE_PASSCODE_AUTHENTICATION_ENABLED
        // Set after sign-in. The value is the JSON that is read below as
        // ChangePasscodeAuthSettings.
        server.setVariable(flag.key, """{"enabled": true}""")
        val main = MoreFlow.openMore()
        val flags = GlobalContext.get().get<FeatureManager>()
        // The app picks the variable up on its own. Until FeatureManager reports it, change PIN
        // wouldn't go through the current-PIN step that this helper waits for.
        waitUntil("the app has the flag") {
            flags.getNullableValue(flag, null, ChangePasscodeAuthSettings::class.java)?.isEnabled() == true
        }
        click(main, R.id.layout_security)
        waitForScreen(main, R.id.securityFragment)
        click(main, R.id.textView_change_pin)
        waitForScreen(main, R.id.changePasscodeAuthFragment)
        return main
    }

    private fun pinTitle(main: MainActivity) = main.findViewById<TextView>(R.id.textView_create_pin_title)!!.text.toString()

    /**
     * Asks the server whether [pin] is the signed-in account's PIN. Only status 200 counts as
     * taken.
     */
    private fun serverTakesPin(pin: String) =
        MoreFlow.call(server, "POST", "accounts/pin/verify", JSONObject().put("token", pin)).first == 200

    @Test
    fun pinChangesWithTheCurrentPinAndACode() {
        val main = openChangePin("60123470201")

        MoreFlow.enterPin(main, MoreFlow.PIN)
        waitForScreen(main, R.id.changePinVerifyOTPFragment)
        // The code sent to this phone, as the stub server recorded it.
        type(main, R.id.editText_otp, server.lastOtp("60123470201")!!)
        waitForScreen(main, R.id.changePinFragment)
        MoreFlow.enterPin(main, "135790")
        // The new PIN is typed twice. The title switching to confirm shows the first entry was
        // taken.
        waitUntil("the new PIN is asked again") { pinTitle(main) == main.getString(R.string.confirm_passcode) }
        MoreFlow.enterPin(main, "135790")

        waitUntil("the change is confirmed") { ShadowToast.getTextOfLatestToast() == main.getString(R.string.passcode_successfully_changed) }
        waitForScreen(main, R.id.securityFragment)
        assertEquals("the new PIN is taken", true, serverTakesPin("135790"))
        // The new PIN must work, and the old one must also stop working.
        assertEquals("the old PIN is refused", false, serverTakesPin(MoreFlow.PIN))
    }

    @Test
    fun wrongCurrentPinIsRefused() {
        val main = openChangePin("60123470202")

        MoreFlow.enterPin(main, "135790")

        waitUntil("the PIN is refused") { ShadowToast.getTextOfLatestToast() == main.getString(R.string.error_incorrect_passcode) }
        // A refused PIN stays on the current-PIN step.
        assertEquals(R.id.changePasscodeAuthFragment, AuthFlow.currentDestination(main))
    }

    @Test
    fun wrongCodeIsRefusedAndThePinStays() {
        val main = openChangePin("60123470203")
        MoreFlow.enterPin(main, MoreFlow.PIN)
        waitForScreen(main, R.id.changePinVerifyOTPFragment)

        type(main, R.id.editText_otp, AuthFlow.wrongCode(server.lastOtp("60123470203")!!))

        waitUntil("the code is refused") { ShadowToast.getTextOfLatestToast() == "The code you entered is incorrect" }
        assertEquals(R.id.changePinVerifyOTPFragment, AuthFlow.currentDestination(main))
        // A refused code leaves the old PIN in force on the server.
        assertEquals("the PIN is unchanged", true, serverTakesPin(MoreFlow.PIN))
    }
}
