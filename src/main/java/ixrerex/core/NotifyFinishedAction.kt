/*
 * Holds a controller and a result so a later invoke reports completion.
 */
package ixrerex.core

import com.ixrerex.core.Controller
import com.ixrerex.sdk.result.IxrerexResult

internal class NotifyFinishedAction(
    private val controller: Controller,
    private val result: IxrerexResult
) : Function0<Unit> {
    override operator fun invoke() {
        // Does nothing if controllerInterface is null when invoked.
        controller.controllerInterface?.onFinished(result)
    }
}
