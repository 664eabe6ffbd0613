/*
 * Holds one process-wide Koin container. startKoin builds an application, records it, applies the
 * caller's declaration and then creates eager instances, all under a lock on this object. get
 * fails until a start has recorded a container.
 */
package koin.setup

import org.koin.core.KoinApplication
import org.koin.core.Koin
import org.koin.core.error.KoinAppAlreadyStartedException

object KoinManager : KoinEntryPoint {

    private var koin: Koin? = null
    private var application: KoinApplication? = null

    private fun setupApplication(koinApplication: KoinApplication) {
        // Nothing in this object resets koin, so every start after the first throws KoinAppAlreadyStartedException.
        if (koin != null) {
            throw KoinAppAlreadyStartedException("A Koin Application has already been started")
        }
        application = koinApplication
        koin = koinApplication.koin
    }

    override fun startKoin(appDeclaration: KoinApplication.() -> Unit): KoinApplication = synchronized(this) {
        KoinApplication.init()
            .apply {
                // The application is recorded first, so a repeated start throws before its
                // declaration runs.
                setupApplication(this)
                appDeclaration()
            }
            .apply {
                createEagerInstances()
            }
    }

    override fun get(): Koin = koin ?: error("KoinApplication has not been started")
}
