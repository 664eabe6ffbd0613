/*
 * Asks Firebase Messaging for the current token and passes it to the caller's callback when the
 * task completes. A null token never reaches the callback, and a failure is logged rather than
 * thrown.
 */
package payment.flow

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import app.logging.Logger

class PushTokenRegistrar {
    fun registerPushToken(context: Context, setPushNotificationToken: (String) -> Unit) {
        FirebaseMessaging.getInstance().token.addOnCompleteListener({
            onTokenTask(setPushNotificationToken, it)
        })
    }

    private fun onTokenTask(setPushNotificationToken: (String) -> Unit, task: Task<*>) {
        try {
            // On a failed task, reading result throws, and the catch below turns that into a log
            // entry.
            val token = task.result as String?
            token?.let { setPushNotificationToken(it) }
        } catch (e: Exception) {
            Logger.log("PushRegistrationFailed %s", e.message.toString())
        }
    }
}
