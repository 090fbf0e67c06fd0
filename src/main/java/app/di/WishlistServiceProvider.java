package app.di;

import com.welroza.mybeautip.api.ApiService;

import checks.ClassNameResolver;
import providers.ViewModelKeyProvider;
import user.settings.OptionalTermsSource;

public abstract class WishlistServiceProvider implements ViewModelKeyProvider {
  /**
   * Returns OptionalTermsSource built by provideUserRepository from the given apiService.
   */
  public static OptionalTermsSource provide(ApiService apiService) {
      return ClassNameResolver.requireProvided(RepositoryModule.INSTANCE.provideUserRepository(apiService));

  }
}
