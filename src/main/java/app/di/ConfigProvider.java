package app.di;

import checks.ClassNameResolver;
import providers.ViewModelKeyProvider;

public abstract class ConfigProvider implements ViewModelKeyProvider {
  /**
   * Takes no inputs; the interceptor comes from NetworkModule.INSTANCE.
   */
  public static AuthInterceptor provide() {
      return ClassNameResolver.requireProvided(NetworkModule.INSTANCE.provideAuthInterceptor());

  }
}
