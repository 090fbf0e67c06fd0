package app.di;

import com.welroza.mybeautip.api.ApiService;

import checks.ClassNameResolver;
import providers.ViewModelKeyProvider;
import app.member.ProfileRepository;

public abstract class CartServiceProvider implements ViewModelKeyProvider {
  /**
   * Returns ProfileRepository built by provideShopRepository from the given apiService.
   */
  public static ProfileRepository provide(ApiService apiService) {
      return ClassNameResolver.requireProvided(RepositoryModule.INSTANCE.provideShopRepository(apiService));

  }
}
