/*
 * Forwards exceptions, messages and a user identifier to Firebase Crashlytics through static
 * methods that Java can call; each call fetches the shared Crashlytics instance again.
 */
package app.storage

import com.google.firebase.crashlytics.FirebaseCrashlytics

object CrashReporter {
    @JvmStatic
    fun logThrowable(throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }

    /**
     * Records the message as a non-fatal [IllegalStateException]
     */
    @JvmStatic
    fun logMessage(message: String) {
        FirebaseCrashlytics.getInstance().recordException(IllegalStateException(message))
    }

    @JvmStatic
    fun setUserIdentifier(identifier: String) {
        FirebaseCrashlytics.getInstance().setUserId(identifier)
    }
}
