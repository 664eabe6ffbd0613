package com.dorvobex.lite.miniapp

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.util.SessionManager
import com.dorvobex.lite.MainActivity
import com.dorvobex.lite.R
import com.dorvobex.lite.ServerBackedTest
import com.dorvobex.lite.auth.AuthFlow
import com.dorvobex.lite.auth.AuthFlow.waitUntil
import com.dorvobex.lite.home.HomeFlow
import com.dorvobex.lite.home.HomeFlow.isShown
import com.dorvobex.lite.webview.WebViewActivity
import com.google.zxing.client.android.Intents
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The mini-app from home's fuel subsidy card. Web pages do not run here, so the tests do the
 * page's part: the web view's client hears the page start or fail, the page calls the app's
 * JavaScript object, and the answers are the scripts the app runs in the page.
 */
@RunWith(RobolectricTestRunner::class)
class MiniAppTest : ServerBackedTest() {

    @Before
    fun startDevice() = AuthFlow.startDevice()

    private val miniAppUrl = "https://connect.fuelapp.example/subsidy"
    /**
     * Lies under the mini-app's path. The toolbar's help opens it.
     */
    private val helpUrl = "https://connect.fuelapp.example/subsidy/faq"

    /** Serves the mini-app's settings, signs in and opens the mini-app from home's card. */
    private fun openMiniApp(phone: String): MainActivity {
        // Served before sign-in so the app has these settings when home shows the card.
        server.setVariable(
            "lite_app_fuel_subsidy",
            """{"isMiniAppEnabled": true, "miniAppUrl": "$miniAppUrl", "headerActionUrl": "$helpUrl",
                "miniAppDescription": {"en": "Fuel subsidy"}}"""
        )
        HomeFlow.signIn(server, phone)
        val main = HomeFlow.launch()
        waitUntil("the fuel subsidy card shows") { isShown(main, R.id.cardView_fuel_subsidy) }
        AuthFlow.click(main, R.id.button_fuel_subsidy_cta)
        AuthFlow.waitForScreen(main, R.id.miniApp)
        return main
    }

    private fun webView(main: Activity) = main.findViewById<WebView>(R.id.web_view)!!

    private fun client(main: Activity): WebViewClient = shadowOf(webView(main)).webViewClient

    private fun page(main: Activity) =
        shadowOf(webView(main)).getJavascriptInterface(MiniAppFragment.JS_INTERFACE) as MiniAppFragment

    /** The last answer the app gave the page. */
    private fun answer(main: Activity): String? = shadowOf(webView(main)).lastEvaluatedJavascript

    @Test
    fun theMiniAppShowsItsServedPageAndAnswersIt() {
        // Placed before opening, so the location the page asks for later is this one.
        HomeFlow.placeDevice(3.1579, 101.7116)
        val main = openMiniApp("60123495001")
        // The app adds the language to the served address.
        val address = "$miniAppUrl?language=en"
        assertEquals(address, shadowOf(webView(main)).lastLoadedUrl)
        assertEquals("Fuel subsidy", main.findViewById<Toolbar>(R.id.toolbar)!!.title)
        // The page start tells the app which host the page is on. Whether tokens are answered
        // depends on it, as the later check shows.
        client(main).onPageStarted(webView(main), address, null)

        page(main).requestTokens()
        val sessionManager = GlobalContext.get().get<SessionManager>()
        // Answers run as scripts in the page, so each is read from the last evaluated script.
        waitUntil("the tokens reach the page") { answer(main)?.contains("tokens") == true }
        assertTrue(answer(main)!!.contains(sessionManager.getAccessToken()))

        page(main).requestDeviceMetadata()
        waitUntil("the device's metadata reaches the page") { answer(main)?.contains("device_metadata") == true }

        page(main).requestLocation()
        waitUntil("the location reaches the page") { answer(main)?.contains("location") == true }
        assertTrue(answer(main)!!.contains("3.1579"))

        page(main).requestBarcode("Scan the code on the pump")
        // Lets the barcode screen's start be queued before it is read.
        ShadowLooper.idleMainLooper()
        val scan = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(BarcodeCaptureActivity::class.java.name, scan.component?.className)
        // create() is enough to check the description passed in. The result is given back below.
        val capture = Robolectric.buildActivity(BarcodeCaptureActivity::class.java, scan).create().get()
        assertEquals("Scan the code on the pump", capture.findViewById<TextView>(R.id.text_description)!!.text.toString())
        // The scanned code comes back in the zxing result extra.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, Intent().putExtra(Intents.Scan.RESULT, "9555012345678"))
        waitUntil("the code reaches the page") { answer(main)?.contains("9555012345678") == true }

        // A page on another host gets no tokens.
        client(main).onPageStarted(webView(main), "https://pages.example.org/offer", null)
        page(main).requestTokens()
        ShadowLooper.idleMainLooper()
        // The last answer is still the barcode one: no token script ran for the other host.
        assertTrue(answer(main)!!.contains("9555012345678"))

        // The header's help opens its page in the app's web view, with the mini-app's title.
        AuthFlow.click(main, R.id.image_help)
        val help = shadowOf(main).nextStartedActivity
        val helpPage = Robolectric.buildActivity(WebViewActivity::class.java, help).setup().get()
        assertEquals("Fuel subsidy", helpPage.findViewById<Toolbar>(R.id.toolbar)!!.title)
        assertEquals(helpUrl, shadowOf(helpPage.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        // Back from a link followed inside the page returns to the help page, not out of it.
        val helpView = shadowOf(helpPage.findViewById<WebView>(R.id.webView))
        // Two entries are pushed so there is a page to go back to.
        helpView.pushEntryToHistory(helpUrl)
        helpView.pushEntryToHistory("$helpUrl/fuel-subsidy")
        helpPage.onBackPressed()
        assertFalse(helpPage.isFinishing)
        // Exactly one goBack, and the help page stays open.
        assertEquals(1, helpView.goBackInvocations)
    }

    @Test
    fun aPageThatFailsToLoadShowsTheErrorUntilARetryLoadsIt() {
        val main = openMiniApp("60123495002")
        // Marked as the main frame, so this is a failure of the page itself.
        val failed = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(miniAppUrl)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        val hostNotFound = object : WebResourceError() {
            // ERROR_HOST_LOOKUP: the host name could not be resolved.
            override fun getErrorCode() = WebViewClient.ERROR_HOST_LOOKUP
            override fun getDescription() = "net::ERR_NAME_NOT_RESOLVED"
        }
        client(main).onReceivedError(webView(main), failed, hostNotFound)

        waitUntil("the error shows") { isShown(main, R.id.layout_loading_error) }
        AuthFlow.click(main, R.id.button_retry)
        // Checked right after the tap, with no wait, so the retry must hide the error at once.
        assertFalse(isShown(main, R.id.layout_loading_error))
    }

    @Test
    fun locationRefusedTellsThePageAndOffersToEnableIt() {
        val main = openMiniApp("60123495003")

        page(main).requestLocation()
        ShadowLooper.idleMainLooper()
        // Location is not granted here, so the page's request leads to a permission prompt.
        val ask = shadowOf(main).lastRequestedPermission
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, ask.requestedPermissions.single())
        main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))

        // The refusal reaches the page as a "failed" answer to its location request.
        waitUntil("the page hears the refusal") { answer(main)?.contains("\"failed\"") == true }
        assertTrue(answer(main)!!.contains("location"))
        waitUntil("the enable-location sheet shows") {
            AuthFlow.currentDestination(main) == R.id.enableLocationBottomDialog
        }
    }
}
