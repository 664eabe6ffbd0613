/*
 * Declares how a view for an in-app message is built in an activity, possibly returning none.
 */
package inapp.message.display

import android.app.Activity
import android.view.View
import com.braze.models.inappmessage.IInAppMessage

interface InAppMessageViewProvider {
    fun createView(activity: Activity, inAppMessage: IInAppMessage): View?
}
