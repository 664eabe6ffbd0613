/*
 * Declares the contract for a displayed in-app message: showing it in an activity, querying it,
 * and closing it.
 */
package inapp.message.display

import android.app.Activity
import android.view.View
import com.braze.models.inappmessage.IInAppMessage

interface InAppMessageViewWrapper {
    fun isShown(): Boolean
    fun show(activity: Activity)
    fun getInAppMessage(): IInAppMessage
    fun close()
    fun getView(): View
}
