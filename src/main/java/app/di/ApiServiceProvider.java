package app.di;

import com.welroza.mybeautip.api.ApiService;

import checks.ClassNameResolver;
import providers.ViewModelKeyProvider;
import retrofit2.Retrofit;

public abstract class ApiServiceProvider implements ViewModelKeyProvider {
  /**
   * The ApiService consumed by the repository providers here comes from this Retrofit.
   */
  public static ApiService provide(Retrofit retrofit) {
      return ClassNameResolver.requireProvided(NetworkModule.INSTANCE.provideApiService(retrofit));

  }
}
