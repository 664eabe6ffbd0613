/*
 * A deferred action that passes the stored error to the controller's interface. It does nothing
 * when that interface is null.
 */
package ixrerex.core

import com.ixrerex.core.Controller
import com.ixrerex.sdk.error.IxrerexError

internal class ErrorNotifier(
    private val controller: Controller,
    private val error: IxrerexError
) : () -> Unit {
    override fun invoke() {
        controller.controllerInterface?.onError(error)
    }
}
