/*
 * Obtains the AuthInterceptor from NetworkModule's provideAuthInterceptor, which needs no inputs,
 * and throws on a null result.
 */
package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class ConfigProvider implements Factory<AuthInterceptor> {
  public static AuthInterceptor provide() {
      return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideAuthInterceptor());

  }
}
