/*
 * A suspendable wrapper that hands a stored settings result, which may be null, to the controller.
 */
package ixrerex.core

import com.ixrerex.core.Controller

class SettingsCallResultCoroutine(
    private val controller: Controller,
    private val result: Any?
) {

    suspend fun run() {
        controller.onSettingsCallResult(result)
    }
}
