package app.global

import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.error.KoinAppAlreadyStartedException

/**
 * Koin's global context: start and stop only (the other KoinContext members are not used here).
 */
object GlobalAppContext {

    private var currentApp: Koin? = null
    private var application: KoinApplication? = null

    private fun startApp(application: KoinApplication) {
        // Only one app may be current; starting again before stopKoin() clears it throws.
        if (currentApp == null) {
            this.application = application
            currentApp = application.koin
        } else throw KoinAppAlreadyStartedException("A Koin Application has already been started")
    }

    fun stopKoin() = synchronized(this) {
        currentApp?.close()
        currentApp = null
    }

    fun startKoin(appDeclaration: (KoinApplication) -> Unit): KoinApplication = synchronized(this) {
        KoinApplication.init().also { koinApp ->
            startApp(koinApp)
            // The app is registered before appDeclaration runs, so getCurrentApp already works
            // inside the declaration.
            appDeclaration(koinApp)
        }
    }

    fun getCurrentApp(): Koin = currentApp ?: throw IllegalStateException("KoinApplication has not been started")

}
