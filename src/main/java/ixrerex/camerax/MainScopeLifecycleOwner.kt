package ixrerex.camerax

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import kotlinx.coroutines.CoroutineScope

internal class MainScopeLifecycleOwner(val mainScope: CoroutineScope) :
    LifecycleHolder {

    /**
     * The registry is created here but never moved to another state in this class, so it stays at
     * its initial state.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)

    override fun getLifecycle(): Lifecycle = lifecycleRegistry

}
