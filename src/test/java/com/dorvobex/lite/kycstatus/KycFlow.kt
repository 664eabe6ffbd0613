package com.dorvobex.lite.kycstatus

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.flags.TypedConfigKey
import com.dorvobex.lite.MainActivity
import com.dorvobex.lite.R
import com.dorvobex.lite.auth.AuthFlow
import com.dorvobex.lite.auth.AuthFlow.waitUntil
import com.dorvobex.lite.home.HomeFlow
import com.dorvobex.lite.kyc.ui.KycActivity
import com.dorvobex.lite.manager.FeatureManager
import com.dorvobex.lite.more.MoreFlow
import com.dorvobex.stub.server.BackendServer
import java.util.concurrent.TimeUnit
import app.util.SessionManager
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * What the KYC tests share: home's KYC entry with the eKYC flag as the server hands it out, the
 * KYC flow it starts walked up to the ID guide, the scans, and a verification submitted straight
 * on the server.
 */
object KycFlow {

    private val ekycFlag = TypedConfigKey.LITE_COMPLIANCE_CONTROL_VERIFICATION_EKYC_V2_ENABLE

    /**
     * Opens home with the eKYC flag as the server hands it out, then follows home's KYC entry (the
     * verify link) while home is open.
     */
    fun openKycEntry(server: BackendServer, ekycOn: Boolean): MainActivity {
        server.setVariable(ekycFlag.key, ekycOn.toString())
        val home = HomeFlow.launch()
        val flags = GlobalContext.get().get<FeatureManager>()
        waitUntil("the app has the eKYC flag") { flags.getBoolean(ekycFlag, !ekycOn) == ekycOn }
        val link = Intent(home, MainActivity::class.java).setData(Uri.parse("app://payments/ekyc/intro?source=home"))
        return Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
    }

    /** Follows home's KYC entry to the KYC flow it starts, on the intro. */
    fun startKyc(server: BackendServer): KycActivity {
        val main = openKycEntry(server, ekycOn = true)
        var started: Intent? = null
        waitUntil("the KYC flow starts") { (started ?: shadowOf(main).nextStartedActivity.also { started = it }) != null }
        assertEquals(KycActivity::class.java.name, started!!.component?.className)
        return Robolectric.buildActivity(KycActivity::class.java, started).setup().get()
    }

    /** Runs the main thread with its clock going on, until the condition holds. */
    fun waitRunning(what: String, condition: () -> Boolean) = waitUntil(what) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        condition()
    }

    fun shows(kyc: KycActivity, id: Int): Boolean = kyc.findViewById<View>(id)?.isShown == true

    /** Taps the view once it shows; the clock goes on first, as a user's taps are apart. */
    fun tap(kyc: KycActivity, id: Int) {
        waitRunning("${kyc.resources.getResourceEntryName(id)} shows") { shows(kyc, id) }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        AuthFlow.click(kyc, id)
    }

    /** Picks the option with this label on the selection screen the field opens. */
    private fun choose(kyc: KycActivity, field: Int, label: String) {
        tap(kyc, field)
        waitRunning("$label is offered") { option(kyc, label) != null }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        option(kyc, label)!!.performClick()
        waitRunning("$label is chosen") { HomeFlow.text(kyc, field) == label }
    }

    private fun option(kyc: KycActivity, label: String): View? {
        val list = kyc.findViewById<RecyclerView>(R.id.recycler_info) ?: return null
        return (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.text_info_value)?.text?.toString() == label }
    }

    /** From the intro through the consent to the other information, industry and occupation chosen. */
    fun toOtherInfo(kyc: KycActivity) {
        tap(kyc, R.id.button_start)
        waitRunning("the consent shows") { shows(kyc, R.id.checkbox_user_consent) }
        kyc.findViewById<CheckBox>(R.id.checkbox_user_consent)!!.isChecked = true
        tap(kyc, R.id.button_start)
        choose(kyc, R.id.edit_industry, "Retail and wholesale")
        choose(kyc, R.id.edit_occupation, "Employee")
    }

    /** From the intro through the consent and the other information, to the ID guide. */
    fun toIdGuide(kyc: KycActivity) {
        toOtherInfo(kyc)
        tap(kyc, R.id.button_submit)
        waitRunning("the ID guide shows") { shows(kyc, R.id.recycler_descriptions) && shows(kyc, R.id.button_continue) }
    }

    /** Puts something in front of the scan view's camera, as a user holds up the ID or their face. */
    fun holdUp(kyc: KycActivity) {
        val scanView = kyc.findViewById<android.view.ViewGroup>(R.id.scanView)!!
        if (scanView.childCount == 0) scanView.addView(View(kyc), 200, 120)
        ShadowLooper.idleMainLooper()
    }

    /** Takes the picture of one side of the ID and waits until the scan has checked it. */
    fun scanSide(kyc: KycActivity) {
        // The shutter ignores a tap within 800 ms of its last one, by the wall clock.
        Thread.sleep(850)
        tap(kyc, R.id.image_capture_photo)
        waitRunning("the picture is being checked") {
            shows(kyc, R.id.text_scan_description) && HomeFlow.text(kyc, R.id.text_scan_description) == kyc.getString(R.string.kyc_checking_image)
        }
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
    }

    /** Opens and submits a verification for the signed-in account on the server, as the app would. */
    fun submitOnServer(server: BackendServer) {
        val account = JSONObject(MoreFlow.call(server, "GET", "accounts").second)
        val opened = MoreFlow.call(server, "POST", "verifications", JSONObject()
            .put("customerId", account.getString("id"))
            .put("purposeOfTransaction", "Purchase of fuel & retail store")
            .put("industry", "RETAIL")
            .put("occupation", "EMPLOYEE"))
        assertEquals(200, opened.first)
        val session = JSONObject(opened.second)
        // HttpURLConnection has no PATCH; the app's own HTTP client sends it.
        val submit = Request.Builder()
            .url(server.baseUrl + "verifications/" + session.getString("verificationId"))
            .header("access-token", GlobalContext.get().get<SessionManager>().getAccessToken())
            .patch(JSONObject().put("referenceId", session.getString("referenceId")).toString().toRequestBody("application/json".toMediaType()))
            .build()
        OkHttpClient().newCall(submit).execute().use { assertEquals(200, it.code) }
    }
}
