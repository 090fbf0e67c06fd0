package app.di;

import checks.ClassNameResolver;
import http.OkHttpClient;
import providers.ViewModelKeyProvider;
import retrofit2.Retrofit;

public abstract class RetrofitUploadProvider implements ViewModelKeyProvider {
  /**
   * Builds Retrofit through provideUploadRetrofit from the supplied client.
   */
  public static Retrofit provide(OkHttpClient client) {
      return ClassNameResolver.requireProvided(NetworkModule.INSTANCE.provideUploadRetrofit(client));

  }
}
