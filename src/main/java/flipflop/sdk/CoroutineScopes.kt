/*
 * Builds coroutine scopes that combine a Job with the IO, Default or Main dispatcher. Each result
 * is typed by its own marker interface, so callers can ask for a scope on a specific dispatcher.
 */
package flipflop.sdk

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

object CoroutineScopes {

    /**
     * Passing one shared Job to several builders ties those scopes together, so cancelling that
     * Job cancels coroutines in each of them.
     */
    public fun ioScope(job: Job = Job()): IoScope =
        object : IoScope {
            override val coroutineContext: CoroutineContext = job + Dispatchers.IO
        }

    public fun defaultScope(job: Job = Job()): DefaultScope =
        object : DefaultScope {
            override val coroutineContext: CoroutineContext = job + Dispatchers.Default
        }

    public fun mainScope(job: Job = Job()): MainScope =
        object : MainScope {
            override val coroutineContext: CoroutineContext = job + Dispatchers.Main
        }
}
