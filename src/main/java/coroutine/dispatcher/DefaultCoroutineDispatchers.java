/*
 * Returns the kotlinx Dispatchers Main, IO and Default, fetched on every call rather than stored.
 */
package coroutine.dispatcher;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class DefaultCoroutineDispatchers implements CoroutineDispatchers {

    @Override
    public CoroutineDispatcher main() {
        return Dispatchers.getMain();
    }

    @Override
    public CoroutineDispatcher io() {
        return Dispatchers.getIO();
    }

    @Override
    public CoroutineDispatcher defaultDispatcher() {
        return Dispatchers.getDefault();
    }
}
