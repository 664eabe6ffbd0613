/*
 * Sends user identity, push tokens and events to three services: an attribution service, a general
 * tracker and Braze. Login and register both point each service at the user and then request a
 * push token. The token's callback runs setPushNotificationToken, which gives the token to the
 * tracker and Braze. Only login saves the distinct id in shared preferences, and hasDistinctId and
 * getDistinctId check it later.
 */
package com.dorvobex.lite.analytics

import android.content.Context
import app.analytics.AnalyticsTracker
import app.analytics.EventProperty
import app.util.toAdjustParams
import app.util.toJsonObject
import com.dorvobex.lite.SharedPreferenceManager
import com.dorvobex.lite.analytics.braze.BrazeService
import com.dorvobex.lite.data.dataclass.AdjustParams
import app.logging.Logger
import payment.flow.PaymentEvent
import payment.flow.PushTokenRegistrar
import app.analytics.AdjustService

class AnalyticsManager(
    private val context: Context,
    private val adjustService: AdjustService,
    private val mixpanelService: AnalyticsTracker,
    private val brazeService: BrazeService,
    private val preferenceManager: SharedPreferenceManager
) {

    /**
     * True once login has saved a non-empty distinct id. Register never saves one.
     */
    private fun hasDistinctId(): Boolean = preferenceManager.getString(KEY_CURRENT_USER_DISTINCT_ID).isNotEmpty()

    private fun registerPushToken() {
        PushTokenRegistrar().registerPushToken(context) {
            setPushNotificationToken(it)
        }
    }

    fun getDistinctId(): String {
        // When a distinct id is stored, the tracker is reset before its id is read, so the
        // returned id is the one the reset tracker holds.
        if (hasDistinctId()) mixpanelService.reset()
        return mixpanelService.distinctId
    }

    fun init() {
        Logger.log("init")
        adjustService.init(mixpanelService, brazeService)
        // BrazeService already configures the SDK when it is constructed, so here initBraze only
        // returns the existing instance.
        brazeService.initBraze()
    }

    fun flush() {
        Logger.log("flush")
        mixpanelService.flush()
    }

    fun login(
        userId: String,
        userName: String?,
        userEmail: String?,
        userPhone: String,
        distinctId: String
    ) {
        Logger.log("Login $distinctId")
        // Saved before identify so that later hasDistinctId calls see this user.
        preferenceManager.putString(KEY_CURRENT_USER_DISTINCT_ID, distinctId)
        mixpanelService.identify(distinctId)
        adjustService.resetSession()
        brazeService.changeUser(userId)
        registerPushToken()
    }

    fun register(
        userId: String,
        userName: String?,
        userPhone: String,
        distinctId: String
    ) {
        Logger.log("Register $distinctId")
        mixpanelService.identify(distinctId)
        mixpanelService.setPeopleProperty("setel_id", userId)
        mixpanelService.setUserDetails(userName, userPhone)
        adjustService.resetSession()
        // Unlike login, register starts a new attribution session right after resetting it.
        adjustService.startSession()
        brazeService.changeUser(userId)
        brazeService.updateUserProfile(userName, userPhone)
        registerPushToken()
    }

    fun setSuperProperty(name: EventProperty, value: String?) {
        // A null value is sent as an empty string, so the property is always registered.
        mixpanelService.registerSuperProperty(name, value ?: "")
    }

    fun setPushNotificationToken(token: String) {
        mixpanelService.registerPushToken(token)
        brazeService.setPushToken(token)
    }

    fun trackEvent(event: PaymentEvent) {
        Logger.log("track event ${event.name} with properties ${event.properties}")
        // The properties are converted to JSON once, and the same object goes to the tracker and,
        // if trackBraze is set, to Braze.
        val properties = event.properties.toJsonObject()
        mixpanelService.track(event.name, properties)
        if (event.trackBraze) brazeService.logEvent(event.name, properties)
    }

    /**
     * Falls back to a default AdjustParams when no attribution is available yet.
     */
    fun getAdjustParams(): AdjustParams = adjustService.getAttribution()?.toAdjustParams() ?: AdjustParams()

    companion object {
        const val KEY_CURRENT_USER_DISTINCT_ID = "KEY_CURRENT_USER_DISTINCT_ID"
    }
}
