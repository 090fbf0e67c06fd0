package app.di;

import checks.ClassNameResolver;
import http.OkHttpClient;
import providers.ViewModelKeyProvider;
import retrofit2.Retrofit;

public abstract class RetrofitTokenProvider implements ViewModelKeyProvider {
  /**
   * Builds Retrofit through provideTokenRetrofit from the supplied client.
   */
  public static Retrofit provide(OkHttpClient client) {
      return ClassNameResolver.requireProvided(NetworkModule.INSTANCE.provideTokenRetrofit(client));

  }
}
