/*
 * Builds the ApiService from a Retrofit instance through NetworkModule's provideApiService, and
 * throws instead of injecting a null result.
 */
package app.di;

import com.welroza.mybeautip.api.ApiService;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import retrofit2.Retrofit;

public abstract class ApiServiceProvider implements Factory<ApiService> {
  public static ApiService provide(Retrofit retrofit) {
      return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideApiService(retrofit));

  }
}
