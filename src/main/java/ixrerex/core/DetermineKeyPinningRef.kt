/*
 * Wraps BackendManager.determineKeyPinning as a Function0, so each invoke asks the manager again.
 */
package ixrerex.core

import com.ixrerex.core.api.BackendManager

internal class DetermineKeyPinningRef(private val receiver: BackendManager) : Function0<Boolean> {
    override operator fun invoke() = receiver.determineKeyPinning()
}
