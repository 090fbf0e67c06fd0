package app.di;

import com.welroza.mybeautip.api.ApiService;

import checks.ClassNameResolver;
import providers.ViewModelKeyProvider;
import app.live.data.LiveChatService;

public abstract class AddressServiceProvider implements ViewModelKeyProvider {
  /**
   * Returns LiveChatService built by provideSearchRepository from the given apiService.
   */
  public static LiveChatService provide(ApiService apiService) {
      return ClassNameResolver.requireProvided(RepositoryModule.INSTANCE.provideSearchRepository(apiService));

  }
}
