/*
 * Declares starting a Koin application from a declaration block and reaching its container.
 */
package koin.setup

import org.koin.core.KoinApplication
import org.koin.core.Koin

interface KoinEntryPoint {

    fun startKoin(appDeclaration: KoinApplication.() -> Unit): KoinApplication

    fun get(): Koin
}
