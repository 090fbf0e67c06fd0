package app.di;

import com.welroza.mybeautip.api.ApiService;

import checks.ClassNameResolver;
import app.live.LiveHistoryService;
import providers.ViewModelKeyProvider;

public abstract class PaymentServiceProvider implements ViewModelKeyProvider {
  /**
   * Returns LiveHistoryService built by provideOrderRepository from the given apiService.
   */
  public static LiveHistoryService provide(ApiService apiService) {
      return ClassNameResolver.requireProvided(RepositoryModule.INSTANCE.provideOrderRepository(apiService));

  }
}
