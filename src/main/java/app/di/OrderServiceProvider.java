package app.di;

import com.welroza.mybeautip.api.ApiService;

import checks.ClassNameResolver;
import app.live.repository.LiveApi;
import providers.ViewModelKeyProvider;

public abstract class OrderServiceProvider implements ViewModelKeyProvider {
  /**
   * Returns LiveApi built by provideProfileRepository from the given apiService.
   */
  public static LiveApi provide(ApiService apiService) {
      return ClassNameResolver.requireProvided(RepositoryModule.INSTANCE.provideProfileRepository(apiService));

  }
}
