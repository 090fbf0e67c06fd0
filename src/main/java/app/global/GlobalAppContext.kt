package app.global

object GlobalAppContext : c_2 {

    private var currentApp: rk.a_2? = null
    private var application: rk.b_2? = null

    private fun startApp(application: rk.b_2) {
        // Only one app may be current; starting again before a() clears it throws.
        if (currentApp == null) {
            this.application = application
            currentApp = application.b()
        } else throw vk.d_2("A Koin Application has already been started")
    }

    override fun a() = synchronized(this) {
        currentApp?.a()
        currentApp = null
    }

    override fun b(appDeclaration: (rk.b_2) -> Unit): rk.b_2 = synchronized(this) {
        rk.b_2.c.a().also { koinApp ->
            startApp(koinApp)
            // The app is registered before appDeclaration runs, so getCurrentApp already works
            // inside the declaration.
            appDeclaration(koinApp)
        }
    }

    fun getCurrentApp(): rk.a_2 = currentApp ?: throw IllegalStateException("KoinApplication has not been started")

}
