/*
 * Keeps a local Room table of app variables in step with a remote API and exposes it as flows.
 * Reads come straight from the DAO. Inserts and deletes are launched in GlobalScope inside a
 * transaction, so callers return at once. syncVariable uses the last sync time and app version
 * stored in shared preferences to decide whether to skip, fetch everything or fetch only changes,
 * then stores the result.
 */
package com.dorvobex.lite.data.remote.repository

import androidx.room.withTransaction

import com.dorvobex.lite.SharedPreferenceManager
import com.dorvobex.lite.data.dataclass.AppVariable
import com.dorvobex.lite.data.local.database.AppDatabase
import com.dorvobex.lite.data.local.database.AppVariableDao
import com.dorvobex.lite.data.remote.api.VariableAPI

import app.flags.TypedConfigKey

import app.logging.Logger

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class VariableRepo(
    private val variableAPI: VariableAPI,
    internal val sharedPreferenceManager: SharedPreferenceManager,
    internal val appDatabase: AppDatabase,
    internal val appVariableDao: AppVariableDao
) {

    /**
     * Null emissions from the DAO are dropped, so collectors only ever receive lists.
     */
    val appVariablesFlow: Flow<List<AppVariable>> = appVariableDao.readAppVariables().filterNotNull()

    /**
     * The lookup uses only the flag's key string; the type parameter T plays no part in the query.
     */
    fun <T> getAppVariableFlow(featureFlag: TypedConfigKey<T>) = appVariableDao.readAppVariableDistinctUntilChanged(featureFlag.key)

    fun deleteAppVariable(appVariable: AppVariable) {
        GlobalScope.launch {
            appDatabase.withTransaction {
                appVariableDao.delete(appVariable)
            }
        }
    }

    /**
     * isForceSync bypasses only the rate-limit check, not the choice between a full and an
     * incremental fetch.
     */
    suspend fun syncVariable(isForceSync: Boolean = false) {
        try {
            Logger.log("Syncing variables")

            val lastSyncTimestamp = sharedPreferenceManager.getLong("KEY_LAST_VARIABLES_SYNC_TIMESTAMP", 0L)
            val millisSinceLastSync = System.currentTimeMillis() - lastSyncTimestamp

            val secondsSinceLastSync = TimeUnit.MILLISECONDS.toSeconds(millisSinceLastSync)
            // For example, a last sync 30 seconds ago gives 30 < 60, so an unforced call returns
            // without contacting the API.
            if (secondsSinceLastSync < VARIABLES_RATE_LIMIT_SECONDS && !isForceSync) {
                Logger.log("Sync variables skipped, last call was $secondsSinceLastSync seconds ago")
                return
            }

            val currentAppVersion = "1.170.0"
            val lastSuccessSyncAppVersion = sharedPreferenceManager.getString("KEY_LAST_VARIABLES_SUCCESS_APP_VERSION")

            // full sync (timestamp = 0) when the last successful sync was made by another app version
            val timestamp = if (currentAppVersion != lastSuccessSyncAppVersion) {
                0
            } else {
                // The stored time is in milliseconds and is passed on in seconds, so
                // 1,700,000,000,000 ms becomes 1,700,000,000.
                TimeUnit.MILLISECONDS.toSeconds(lastSyncTimestamp).toInt()
            }


            val appVariableResponse =
                variableAPI.getAppVariables(timestamp).map {
                    AppVariable(
                        key = it.key,
                        appVariableContent = it.value
                    )
                }

            // Storage runs in a separate coroutine, so syncVariable returns before the rows and
            // preferences are written, and the catch below does not see failures here.
            GlobalScope.launch {
                if (timestamp == 0) { // clear all local values and update with latest values
                    Logger.log("New sync. Clearing all local variables")
                    appVariableDao.deleteAll()
                }

                appDatabase.withTransaction {
                    appVariableDao.insertAll(appVariableResponse)
                }

                // The preferences are updated only after the insert, so the next incremental sync
                // starts from this moment.
                sharedPreferenceManager.putLong("KEY_LAST_VARIABLES_SYNC_TIMESTAMP", System.currentTimeMillis())

                sharedPreferenceManager.putString("KEY_LAST_VARIABLES_SUCCESS_APP_VERSION", currentAppVersion)

            }

        } catch (e: Exception) {
            Logger.log("Sync variables failed")
        }
    }

    fun updateAppVariable(appVariable: AppVariable) {
        GlobalScope.launch {
            appDatabase.withTransaction {
                appVariableDao.insert(appVariable)
            }
        }
    }

}
