/*
 * Syncs app variables in the background. getWorkRequest puts the force flag into input data and
 * requires a connected network. doWork reads the flag back under the same key and passes it to the
 * repository. The repository arrives through the constructor, so the default WorkManager factory,
 * which passes only Context and WorkerParameters, cannot create this worker.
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
import com.dorvobex.lite.data.remote.repository.VariableRepo

class AppVariablesUpdateWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val variablesRepo: VariableRepo
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        // Falls back to false when the request carries no such key.
        val forceUpdate = inputData.getBoolean(KEY_FORCE_UPDATE, false)
        variablesRepo.syncVariable(forceUpdate)
        return Result.success()
    }

    companion object {
        private const val KEY_FORCE_UPDATE = "key_force_update"

        fun getWorkRequest(forceUpdate: Boolean): OneTimeWorkRequest {
            val constraint = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            val inputData = workDataOf(
                KEY_FORCE_UPDATE to forceUpdate
            )
            return OneTimeWorkRequestBuilder<AppVariablesUpdateWorker>()
                .setConstraints(constraint)
                .setInputData(inputData)
                .addTag("app_variables_update")
                .build()
        }
    }
}
