/*
 * Builds an OkHttpClient from an AuthInterceptor and a TokenAuthenticator through NetworkModule's
 * provideUploadClient, and throws if that module method returns null.
 */
package app.di;

import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import dagger.internal.Factory;

public abstract class OkHttpClientAuthProvider implements Factory<OkHttpClient> {
  public static OkHttpClient provide(AuthInterceptor authInterceptor,
      TokenAuthenticator tokenAuthenticator) {
      return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideUploadClient(authInterceptor, tokenAuthenticator));

  }
}
