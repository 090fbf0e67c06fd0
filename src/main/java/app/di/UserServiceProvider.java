package app.di;

import com.welroza.mybeautip.api.ApiService;

import checks.ClassNameResolver;
import app.live2.LiveRepository;
import providers.ViewModelKeyProvider;

public abstract class UserServiceProvider implements ViewModelKeyProvider {
  /**
   * Forwards apiService to provideLiveRepository, then applies ClassNameResolver.requireProvided.
   */
  public static LiveRepository provide(ApiService apiService) {
      return ClassNameResolver.requireProvided(RepositoryModule.INSTANCE.provideLiveRepository(apiService));

  }
}
