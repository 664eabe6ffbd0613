package ixrerex.camerax

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import kotlinx.coroutines.CoroutineScope

internal class MainScopeLifecycleOwner(val mainScope: CoroutineScope) :
    LifecycleHolder {

    /**
     * The registry is created here and moved to each new state by LifecycleStateUpdater.
     */
    internal val lifecycleRegistry = LifecycleRegistry(this)

    override fun getLifecycle(): Lifecycle = lifecycleRegistry

}
