package koin.setup

import org.koin.core.KoinApplication
import rk.a_2
import vk.d_2

object KoinManager : KoinEntryPoint {

    private var koin: a_2? = null
    private var application: KoinApplication? = null

    private fun setupApplication(koinApplication: KoinApplication) {
        // Nothing in this object resets koin, so every start after the first throws d_2.
        if (koin != null) {
            throw d_2("A Koin Application has already been started")
        }
        application = koinApplication
        koin = koinApplication.b()
    }

    /**
     * Synchronized so two concurrent starts cannot both pass the already-started check.
     */
    override fun startKoin(appDeclaration: KoinApplication.() -> Unit): KoinApplication = synchronized(this) {
        KoinApplication.init()
            .apply {
                // Runs before appDeclaration, so a second start throws before any declarations
                // execute.
                setupApplication(this)
                appDeclaration()
            }
            .apply {
                a()
            }
    }

    override fun get(): a_2 = koin ?: error("KoinApplication has not been started")
}
