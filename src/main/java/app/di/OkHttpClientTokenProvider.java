/*
 * Builds an OkHttpClient from an AuthInterceptor alone, with no TokenAuthenticator, through
 * NetworkModule's provideTokenClient, and throws on a null result.
 */
package app.di;

import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import dagger.internal.Factory;

public abstract class OkHttpClientTokenProvider implements Factory<OkHttpClient> {
  public static OkHttpClient provide(AuthInterceptor authInterceptor) {
      return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideTokenClient(authInterceptor));

  }
}
