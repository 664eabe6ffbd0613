package com.jallelor.sdk.routing

/**
 * Runs the callback once after a fixed two-second delay; a running timer is tracked only while a
 * scheduler is held.
 */
class DelayedAction(private val callback: () -> Unit) {
    private val timeoutMillis: Long = 2000L
    private var task: TimeoutScheduler? = null

    private class TimeoutRunnable(private val owner: DelayedAction) : () -> Unit {
        override operator fun invoke() {
            invokeCallback()
        }

        fun invokeCallback() {
            owner.callback.invoke()
        }
    }

    fun start() {
        task?.cancelTimer()
        task = TimeoutScheduler(timeoutMillis)
        val scheduler = task!!
        val runnable = TimeoutRunnable(this)
        scheduler.schedule(runnable)
    }

    /**
     * Dropping the reference makes isRunning report false even if the timer had already fired.
     */
    fun cancel() {
        task?.cancelTimer()
        task = null
    }

    fun isRunning(): Boolean {
        return task != null
    }
}
