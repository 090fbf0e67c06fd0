package app.di;

import checks.ClassNameResolver;
import coroutine.dispatcher.CoroutineDispatchers;
import providers.ViewModelKeyProvider;

public abstract class SessionProvider implements ViewModelKeyProvider {
  /**
   * Takes no inputs; the dispatchers come from NetworkModule.INSTANCE.provideDataSource.
   */
  public static CoroutineDispatchers provide() {
      return ClassNameResolver.requireProvided(NetworkModule.INSTANCE.provideDataSource());

  }
}
