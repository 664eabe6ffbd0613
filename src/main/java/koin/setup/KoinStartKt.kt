package koin.setup

import org.koin.mp.KoinPlatformTools
import org.koin.core.KoinApplication

/**
 * Delegates to the platform's default Koin context, so its single-start rule applies here.
 */
fun startKoin(appDeclaration: KoinApplication.() -> Unit): KoinApplication = KoinPlatformTools.defaultContext().startKoin(appDeclaration)
