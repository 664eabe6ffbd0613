/*
 * Wraps a Kotlin lambda as a Runnable so an executor can run it.
 */
package com.jallelor.sdk.routing

internal class TimeoutTask(private val task: () -> Unit) : Runnable {
    override fun run() {
        task()
    }
}
