/*
 * Enqueues three background sync jobs through WorkManager. Each job uses a fixed unique name and
 * the REPLACE policy, so scheduling it again cancels any pending or running job of that name and
 * enqueues the new request instead. The work requests come from the worker classes, and only the
 * app-variables update passes a forceRun flag into its request.
 */
package app.storage

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import com.dorvobex.lite.worker.AppVariablesUpdateWorker
import com.dorvobex.lite.worker.SyncAppVersionsWorker
import com.dorvobex.lite.worker.SyncStationsWorker

class WorkScheduler(private val context: Context) {

    fun scheduleSyncAppVersions() {
        WorkManager.getInstance(context).enqueueUniqueWork(
            "SyncAppVersionsWorker",
            ExistingWorkPolicy.REPLACE,
            SyncAppVersionsWorker.getWorkRequest()
        )

    }

    fun scheduleSyncStations() {
        WorkManager.getInstance(context).enqueueUniqueWork(
            "SyncStationsWorker",
            ExistingWorkPolicy.REPLACE,
            SyncStationsWorker.workRequest
        )
    }

    fun scheduleAppVariablesUpdate(forceRun: Boolean = false) {
        WorkManager.getInstance(context).enqueueUniqueWork(
            "AppVariablesUpdateWorker",
            ExistingWorkPolicy.REPLACE,
            AppVariablesUpdateWorker.getWorkRequest(forceRun)
        )
    }
}
