/*
 * Fetches a Hilt entry point of the given type from the application-level component of any
 * Context.
 */
package app.entrypoint

import android.content.Context
import dagger.hilt.EntryPoints
import dagger.hilt.android.internal.Contexts

object EntryPointResolver {

    @JvmStatic
    fun <T> getEntryPoint(context: Context, entryPoint: Class<T>): T {
        val appContext: Context = context.applicationContext
        return EntryPoints.get(Contexts.getApplication(appContext), entryPoint)
    }
}
