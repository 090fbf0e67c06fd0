package app.di;

import checks.ClassNameResolver;
import http.OkHttpClient;
import providers.ViewModelKeyProvider;

public abstract class OkHttpClientAuthProvider implements ViewModelKeyProvider {
  /**
   * Uses the interceptor and the authenticator, delegating to provideUploadClient.
   */
  public static OkHttpClient provide(AuthInterceptor authInterceptor,
      TokenAuthenticator tokenAuthenticator) {
      return ClassNameResolver.requireProvided(NetworkModule.INSTANCE.provideUploadClient(authInterceptor, tokenAuthenticator));

  }
}
