/*
 * Keeps maintenance state in step across the remote API, the local database and an in-memory
 * field, and checks whether the running app version is still supported. syncMaintenanceState
 * fetches the server state and passes it to updateMaintenanceState, which sets the field and
 * writes the row in a background coroutine. maintenanceFlow reads that row back and refreshes the
 * field, but only while something collects it.
 */
package com.dorvobex.lite.data.remote.repository

import com.dorvobex.lite.data.dataclass.AppVersion
import com.dorvobex.lite.data.local.database.AppDatabase
import com.dorvobex.lite.data.local.database.MaintenanceState
import com.dorvobex.lite.data.remote.api.MaintenanceAPI
import com.dorvobex.lite.data.remote.responses.CheckAppUpdateResponse
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.logging.Logger
import app.util.toMaintenanceState

class MaintenanceRepo(
    private val maintenanceAPI: MaintenanceAPI,
    private val appDatabase: AppDatabase,
) {

    /**
     * Starts as a default MaintenanceState until a sync or a database emission replaces it.
     */
    var maintenanceState = MaintenanceState()

    val maintenanceFlow = appDatabase.maintenanceDao().readMaintenanceFlow()
        .distinctUntilChanged().filterNotNull().onEach {
            maintenanceState = it
        }

    // Indicator check app update
    private val _isAppUpdateRequired = MutableStateFlow(false)
    val isAppUpdateRequired = _isAppUpdateRequired.asStateFlow()

    suspend fun checkAppUpdate() {
        try {
            val appVersion = AppVersion("1.170.0").value
            val response = maintenanceAPI.checkCurrentAppVersionSupported(
                appVersion
            )
            // True only for INACTIVE; any other status sets false.
            _isAppUpdateRequired.emit(response.status == CheckAppUpdateResponse.AppUpdateStatusEnum.INACTIVE)
        } catch (e: Exception) {
            // On failure the flag keeps its previous value.
            Logger.logError(e)
        }
    }

    suspend fun getSubscriptionUrl(): String? {
        return try {
            // Any request failure yields null.
            maintenanceAPI.subscribe().subUrl
        } catch (e: Exception) {
            // Do nothing
            null
        }
    }

    fun syncMaintenanceState() {
        GlobalScope.launch {
            try {
                val response = maintenanceAPI.readSystemState()
                updateMaintenanceState(response.toMaintenanceState())
            } catch (e: Exception) {
                Logger.logError(e)
            }
        }
    }

    fun updateMaintenanceState(maintenanceState: MaintenanceState) {
        // The field changes at once, before the database write finishes.
        this.maintenanceState = maintenanceState
        GlobalScope.launch {
            appDatabase.maintenanceDao().insertAll(maintenanceState)
        }
    }
}
