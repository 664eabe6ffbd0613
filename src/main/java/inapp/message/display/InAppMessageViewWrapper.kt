package inapp.message.display

import android.app.Activity
import android.view.View
import app.inappmessage.a_2

/**
 * Each wrapper is bound to one message and shown inside an Activity.
 */
interface InAppMessageViewWrapper {
    fun isShown(): Boolean
    fun show(activity: Activity)
    fun getInAppMessage(): a_2
    fun close()
    fun getView(): View
}
