/*
 * Syncs stations in the background, and the repository's Boolean result decides whether
 * WorkManager treats the run as finished or schedules it again.
 */
package com.dorvobex.lite.worker

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import com.dorvobex.lite.data.remote.repository.StationRepo

class SyncStationsWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val stationRepo: StationRepo
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        return if (stationRepo.syncStations()) {
            Result.success()
        } else {
            // False asks WorkManager to run the work again later under the request's backoff
            // policy. No policy is set here, so the default applies.
            Result.retry()
        }
    }

    companion object {
        /**
         * Each read builds a new request with its own id.
         */
        val workRequest: OneTimeWorkRequest
            get() {
                val constraint = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
                return OneTimeWorkRequestBuilder<SyncStationsWorker>()
                    .setConstraints(constraint)
                    .addTag("app_sync_stations")
                    .build()
            }
    }
}
