package app.entrypoint

import android.content.Context
import contexts.ApplicationContexts
import entrypoints.EntryPointLookup

object EntryPointResolver {

    @JvmStatic
    fun getEntryPoint(context: Context, entryPoint: Class<*>): Any? {
        // Any Context is accepted; the lookup always goes through its application context.
        val appContext: Context = context.applicationContext
        return EntryPointLookup.get(ApplicationContexts.getApplication(appContext), entryPoint)
    }
}
