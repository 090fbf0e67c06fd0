package app.di;

import com.welroza.mybeautip.api.ApiService;

import checks.ClassNameResolver;
import providers.ViewModelKeyProvider;
import wish.WishRepository;

public abstract class SearchServiceProvider implements ViewModelKeyProvider {
  /**
   * Returns WishRepository built by provideWishRepository from the given apiService.
   */
  public static WishRepository provide(ApiService apiService) {
      return ClassNameResolver.requireProvided(RepositoryModule.INSTANCE.provideWishRepository(apiService));

  }
}
