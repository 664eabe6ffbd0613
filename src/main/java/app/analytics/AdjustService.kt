package app.analytics

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Bundle
import app.logging.Logger
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.AdjustConfig
import com.dorvobex.lite.analytics.braze.BrazeService

/**
 * Attribution through Adjust. Every session carries the Mixpanel distinct id and the Braze device
 * id as partner parameters, so installs can be matched to users in both.
 */
class AdjustService(private val context: Context) {

    /**
     * Null until init; addSessionParameters skips whichever is still unset.
     */
    private var tracker: AnalyticsTracker? = null
    private var brazeService: BrazeService? = null

    fun init(tracker: AnalyticsTracker, brazeService: BrazeService) {
        this.tracker = tracker
        this.brazeService = brazeService
        // Set before Adjust.onCreate, so the parameters are in place before Adjust starts.
        addSessionParameters()
        // A debuggable build reports to the sandbox, so test installs stay out of the real data.
        val debuggable = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        val environment = if (debuggable) AdjustConfig.ENVIRONMENT_SANDBOX else AdjustConfig.ENVIRONMENT_PRODUCTION
        Adjust.onCreate(AdjustConfig(context, APP_TOKEN, environment))
        // Adjust counts sessions from the screens coming to the front and leaving it.
        (context.applicationContext as Application).registerActivityLifecycleCallbacks(SessionCallbacks())
        Logger.log("Adjust started in %s", environment)
    }

    /**
     * Drops the partner parameters of the previous user and sets them again for the current one.
     */
    fun resetSession() {
        // Uses the tracker and Braze service given to init; before init the parameters are only
        // cleared.
        Adjust.resetSessionPartnerParameters()
        addSessionParameters()
    }

    /** Counts a session now, without waiting for the next screen to come to the front. */
    fun startSession() {
        Adjust.onResume()
    }

    /** The attribution Adjust has received for this install; null until it arrives. */
    fun getAttribution(): AdjustAttribution? = Adjust.getAttribution()

    private fun addSessionParameters() {
        // The distinct id is read again on each call, so after resetSession it belongs to the
        // current user.
        tracker?.let { Adjust.addSessionPartnerParameter(PARAM_MIXPANEL_DISTINCT_ID, it.distinctId) }
        brazeService?.let { Adjust.addSessionPartnerParameter(PARAM_BRAZE_DEVICE_ID, it.getDeviceId()) }
    }

    private class SessionCallbacks : Application.ActivityLifecycleCallbacks {
        /**
         * Only resume and pause reach Adjust; the other callbacks do nothing.
         */
        override fun onActivityResumed(activity: Activity) = Adjust.onResume()
        override fun onActivityPaused(activity: Activity) = Adjust.onPause()
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    private companion object {
        const val APP_TOKEN = "ADJUST_APP_TOKEN_PLACEHOLDER"
        const val PARAM_MIXPANEL_DISTINCT_ID = "mixpanel_distinct_id"
        const val PARAM_BRAZE_DEVICE_ID = "braze_device_id"
    }
}
