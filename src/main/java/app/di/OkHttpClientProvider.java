package app.di;

import checks.ClassNameResolver;
import http.OkHttpClient;
import providers.ViewModelKeyProvider;

public abstract class OkHttpClientProvider implements ViewModelKeyProvider {
  /**
   * This API client uses both the interceptor and the authenticator; the token client uses only
   * the interceptor.
   */
  public static OkHttpClient provide(AuthInterceptor authInterceptor,
      TokenAuthenticator tokenAuthenticator) {
      return ClassNameResolver.requireProvided(NetworkModule.INSTANCE.provideApiClient(authInterceptor, tokenAuthenticator));

  }
}
