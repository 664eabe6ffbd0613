/*
 * Checks for an app update in the background. getWorkRequest builds a one-shot request that waits
 * for a connected network, and doWork runs the repository's update check once.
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
import androidx.work.workDataOf
import com.dorvobex.lite.data.remote.repository.MaintenanceRepo

class SyncAppVersionsWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val mobileVersionRepo: MaintenanceRepo
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        mobileVersionRepo.checkAppUpdate()

        // Success is reported whatever the check found; only an exception thrown from
        // checkAppUpdate ends the run another way.
        return Result.success()
    }

    companion object {
        fun getWorkRequest() : OneTimeWorkRequest {
            val constraint = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            // Carries no keys, since doWork reads no input.
            val inputData = workDataOf()

            return OneTimeWorkRequestBuilder<SyncAppVersionsWorker>()
                .setConstraints(constraint)
                .setInputData(inputData)
                .addTag("app_sync_app_versions")
                .build()
        }
    }
}
