/*
 * Wraps one lazily created Mixpanel instance behind calls that identify the user, set people
 * properties, track events and keep super properties. Constructing the tracker does no Mixpanel
 * work: the instance is built the first time any member reads mixpanel. Super properties are
 * written either all at once from a map, or one key at a time. The single-key path skips the write
 * when the stored value already matches.
 */
package app.analytics

import android.content.Context
import app.logging.Logger
import app.storage.CrashReporter
import com.mixpanel.android.mpmetrics.MixpanelAPI
import org.json.JSONException
import org.json.JSONObject
import payment.flow.PaymentProperty

class AnalyticsTracker(private val context: Context) {

    /**
     * Built from the constructor's context on first access; every later read returns the same
     * instance.
     */
    private val mixpanelLazy: Lazy<MixpanelAPI> = lazy {
        MixpanelAPI.getInstance(
            context,
            "YOUR_MIXPANEL_TOKEN"
        )
    }

    private val mixpanel: MixpanelAPI get() = mixpanelLazy.value

    fun setPeopleProperty(eventName: String, value: Any) {
        mixpanel.people.set(eventName, value)
    }

    fun flush() {
        mixpanel.flush()
    }

    val distinctId: String
        get() = mixpanel.distinctId

    fun identify(distinctId: String) {
        mixpanel.identify(distinctId)
        mixpanel.people.identify(distinctId)
    }

    fun reset() {
        mixpanel.reset()
    }

    fun registerPushToken(token: String) {
        // The token is stored only once the people profile is identified; otherwise the call does
        // nothing.
        if (mixpanel.people.isIdentified)
            mixpanel.people.setPushRegistrationId(token)
    }

    fun setUserDetails(userName: String?, userPhone: String) {
        // Makes the phone start with a plus, e.g. "60123" becomes "+60123" while "+60123" stays
        // unchanged.
        val phone =
            if (userPhone.startsWith("+")) userPhone else ("+$userPhone")
        mixpanel.people.set(PaymentProperty.PEOPLE_NAME.toString(), userName)
        mixpanel.people.set(PaymentProperty.PEOPLE_PHONE.toString(), phone)
    }

    fun track(eventName: String, eventProperties: JSONObject?) {
        if (eventProperties == null) mixpanel.track(eventName) else mixpanel.track(eventName, eventProperties)
    }

    fun registerSuperProperties(props: Map<EventProperty, String>) {
        val jsonObj = JSONObject()
        for ((key, value) in props) {
            jsonObj.put(key.getValue(), value)
        }
        mixpanel.registerSuperProperties(jsonObj)
    }

    fun registerSuperProperty(property: EventProperty, value: String) {
        try {
            val jsonObj =
                mixpanel.superProperties
            val keyValue = property.getValue()
            // Returns early, without registering or logging, when the key already holds the same
            // string.
            if (jsonObj.has(keyValue) && jsonObj.getString(keyValue) == value) {
                return
            }
            jsonObj.put(keyValue, value)
            mixpanel.registerSuperProperties(jsonObj)
            Logger.log("Super property update : $property: $value")
        } catch (exception: JSONException) {
            Logger.logError(exception, "Super property update error: ")
            CrashReporter.logThrowable(exception)
        } catch (exception: NullPointerException) {
            Logger.logError(exception, "Super property update error: ")
            CrashReporter.logThrowable(exception)
        }
    }
}
