/*
 * Removes a signed-in user's data from the device and can send them back to sign-in. logout works
 * in a fixed order: it records the reason, deletes the session through the account repo, clears
 * the session manager and preferences, and empties the account tables through clearDBTables. It
 * then wipes WebView storage, the cache directory and cookies, may start AuthActivity, and finally
 * resyncs maintenance state.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.webkit.CookieManager
import android.webkit.WebStorage
import androidx.room.withTransaction
import com.dorvobex.lite.AuthActivity
import com.dorvobex.lite.SharedPreferenceManager
import com.dorvobex.lite.analytics.AnalyticsManager
import com.dorvobex.lite.analytics.LogoutReason
import com.dorvobex.lite.data.local.database.AppDatabase
import com.dorvobex.lite.data.remote.repository.AccountRepo
import com.dorvobex.lite.data.remote.repository.MaintenanceRepo
import app.logging.Logger

class LogoutManager(
    private val applicationContext: Context,
    private val accountRepo: AccountRepo,
    private val maintenanceRepo: MaintenanceRepo,
    private val sessionManager: SessionManager,
    private val sharedPreferenceManager: SharedPreferenceManager,
    private val appDatabase: AppDatabase,
    private val analyticsManager: AnalyticsManager,
) {

    /**
     * Remove all account data from the device.
     *
     * @param showAuth If true, this function will open [AuthActivity] after logging the user out.
     * @param logoutReason The reason why the user is logged out.
     */
    suspend fun logout(showAuth: Boolean = true, logoutReason: LogoutReason = LogoutReason.DefaultLogout()) {
        // The logout reason is recorded first, before any stored state is removed.
        analyticsManager.trackEvent(logoutReason)
        accountRepo.deleteSession()
        sessionManager.clearSession()
        sharedPreferenceManager.clear()
        clearDBTables()
        WebStorage.getInstance().deleteAllData()
        applicationContext.cacheDir.clearDirectory()
        // No callback is passed, so completion is not awaited; flush then writes the cookie store
        // to disk.
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
        if (showAuth) {
            Intent(applicationContext, AuthActivity::class.java).apply {
                // NEW_TASK is required to start an activity from an application context, and
                // CLEAR_TASK removes the existing activities so Back cannot return to them.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }.also {
                applicationContext.startActivity(it)
            }
        }
        // Runs whether or not the sign-in screen was opened.
        maintenanceRepo.syncMaintenanceState()
        Logger.log("Logged out")
    }

    /**
     * Empty the locally stored account tables in a single transaction.
     */
    suspend fun clearDBTables() {
        // All five deletes commit together, so if one fails none are applied.
        appDatabase.withTransaction {
            with(appDatabase) {
                accountDao().deleteAll()
                currentFuelOrderDao().deleteAll()
                paymentMethodDao().deleteAll()
                paymentTransactionDao().deleteAll()
                pointHistoryDao().deleteAll()
            }
        }
    }
}
