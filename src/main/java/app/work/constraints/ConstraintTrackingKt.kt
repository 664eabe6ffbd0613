package app.work.constraints

import androidx.work.ListenableWorker
import androidx.work.Logger
import androidx.work.impl.utils.futures.SettableFuture

val TAG: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")

/**
 * Despite the name, this completes the future with Result.success() and returns whether that set
 * succeeded, false if the future was already completed.
 */
fun SettableFuture<ListenableWorker.Result>.isSuccess(): Boolean {
    return isSuccessValue()
}

/**
 * Completes the future with Result.failure(); returns false when it was already completed.
 */
fun SettableFuture<ListenableWorker.Result>.isFailure(): Boolean {
    return isFailureValue()
}

private fun SettableFuture<ListenableWorker.Result>.isSuccessValue(): Boolean {
    return set(ListenableWorker.Result.success())
}

private fun SettableFuture<ListenableWorker.Result>.isFailureValue(): Boolean {
    return set(ListenableWorker.Result.failure())
}
