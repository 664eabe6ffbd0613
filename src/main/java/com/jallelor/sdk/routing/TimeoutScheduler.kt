/*
 * Runs an action once after a fixed delay, and each new schedule call replaces any pending one; a
 * Timer thread waits out the delay, then hands the action to a named executor.
 */
package com.jallelor.sdk.routing

import com.jallelor.sdk.utils.CurrentStack
import java.util.Timer
import java.util.TimerTask

class TimeoutScheduler(
        private val timeoutMillis: Long
) {

    private val executor = CurrentStack.newExecutor("TimeoutProcessor", CurrentStack.Priority.MEDIUM, CurrentStack.Policy.RUN_TASK_ONLY_IF_IDLE)
    private var timer: Timer? = null
    private val lock = Any()

    fun schedule(action: () -> Unit) {
        synchronized(lock) {
            // Cancelling first means only the latest action can fire, and the earlier Timer is
            // dropped.
            cancelTimer()
            timer = Timer().apply {
                schedule(object : TimerTask() {
                    override fun run() {
                        executor.execute(TimeoutTask(action))
                    }
                }, timeoutMillis)
            }
        }
    }

    fun cancelTimer() {
        synchronized(lock) {
            timer?.cancel()
            timer = null
        }
    }
}
