/*
 * Builds an OkHttpClient from an AuthInterceptor and a TokenAuthenticator through NetworkModule's
 * provideApiClient, and throws on a null result.
 */
package app.di;

import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import dagger.internal.Factory;

public abstract class OkHttpClientProvider implements Factory<OkHttpClient> {
  public static OkHttpClient provide(AuthInterceptor authInterceptor,
      TokenAuthenticator tokenAuthenticator) {
      return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideApiClient(authInterceptor, tokenAuthenticator));

  }
}
