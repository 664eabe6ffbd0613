package koin.setup

import fl.b_2
import org.koin.core.KoinApplication

/**
 * Delegates to the object returned by b_2.a(), so its single-start rule applies here.
 */
fun startKoin(appDeclaration: KoinApplication.() -> Unit): KoinApplication = b_2.a().startKoin(appDeclaration)
