package inapp.message.display

import android.app.Activity
import android.view.View
import app.inappmessage.a_2

interface InAppMessageViewProvider {
    /**
     * Null is a valid result, so callers must check before using the view.
     */
    fun createView(activity: Activity, inAppMessage: a_2): View?
}
