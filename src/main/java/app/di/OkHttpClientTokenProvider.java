package app.di;

import checks.ClassNameResolver;
import http.OkHttpClient;
import providers.ViewModelKeyProvider;

public abstract class OkHttpClientTokenProvider implements ViewModelKeyProvider {
  /**
   * This token client takes only the interceptor, with no authenticator.
   */
  public static OkHttpClient provide(AuthInterceptor authInterceptor) {
      return ClassNameResolver.requireProvided(NetworkModule.INSTANCE.provideTokenClient(authInterceptor));

  }
}
