/*
 * Builds a Retrofit instance around an OkHttpClient through NetworkModule's provideApiRetrofit,
 * and throws on a null result.
 */
package app.di;

import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import dagger.internal.Factory;
import retrofit2.Retrofit;

public abstract class RetrofitJusoProvider implements Factory<Retrofit> {
  public static Retrofit provide(OkHttpClient client) {
      return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideApiRetrofit(client));

  }
}
