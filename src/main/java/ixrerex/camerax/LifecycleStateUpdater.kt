/*
 * Applies one fixed lifecycle state to the owner's registry whenever asked.
 */
package ixrerex.camerax

import androidx.lifecycle.Lifecycle

class LifecycleStateUpdater(
    private val owner: MainScopeLifecycleOwner,
    private val state: Lifecycle.State
) {
    fun updateState() {
        owner.lifecycleRegistry.currentState = state
    }
}
