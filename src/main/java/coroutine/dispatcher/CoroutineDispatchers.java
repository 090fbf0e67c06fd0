/*
 * Abstraction over main, IO and default coroutine dispatchers, leaving implementations to choose
 * which ones to return.
 */
package coroutine.dispatcher;

import kotlinx.coroutines.CoroutineDispatcher;

public interface CoroutineDispatchers {
    CoroutineDispatcher main();
    CoroutineDispatcher io();
    CoroutineDispatcher defaultDispatcher();
}
