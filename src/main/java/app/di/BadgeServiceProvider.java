package app.di;

import com.welroza.mybeautip.api.ApiService;

import checks.ClassNameResolver;
import goods.GoodsRepository;
import providers.ViewModelKeyProvider;

public abstract class BadgeServiceProvider implements ViewModelKeyProvider {
  /**
   * Forwards apiService to provideGoodsRepository and returns the result through requireProvided.
   */
  public static GoodsRepository provide(ApiService apiService) {
      return ClassNameResolver.requireProvided(RepositoryModule.INSTANCE.provideGoodsRepository(apiService));

  }
}
