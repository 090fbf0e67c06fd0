/*
 * Obtains CoroutineDispatchers from NetworkModule's provideDataSource, which needs no inputs, and
 * throws on a null result.
 */
package app.di;

import dagger.internal.Preconditions;
import coroutine.dispatcher.CoroutineDispatchers;
import dagger.internal.Factory;

public abstract class SessionProvider implements Factory<CoroutineDispatchers> {
  public static CoroutineDispatchers provide() {
      return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideDataSource());

  }
}
