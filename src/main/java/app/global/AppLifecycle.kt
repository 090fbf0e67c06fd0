/*
 * Top-level shortcuts that start or stop Koin in its default platform context.
 */
package app.global

import org.koin.core.KoinApplication
import org.koin.mp.KoinPlatformTools

fun start(appDeclaration: (KoinApplication) -> Unit): KoinApplication = KoinPlatformTools.defaultContext().startKoin(appDeclaration)

fun stop() = KoinPlatformTools.defaultContext().stopKoin()
