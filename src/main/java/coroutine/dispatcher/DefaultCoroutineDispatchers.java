package coroutine.dispatcher;

import coroutines.CoroutineDispatcher;
import coroutines.MainContext;

import zi.Dispatchers;

/**
 * Holds no state; each call returns a shared dispatcher, so instances are interchangeable.
 */
public final class DefaultCoroutineDispatchers implements CoroutineDispatchers {

    @Override
    public CoroutineDispatcher main() {
        return MainContext.INSTANCE;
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
