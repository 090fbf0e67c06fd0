package app.di;

import com.welroza.mybeautip.api.ApiService;

import checks.ClassNameResolver;
import message.MessageRepository;
import providers.ViewModelKeyProvider;

public abstract class ProductServiceProvider implements ViewModelKeyProvider {
  /**
   * Forwards apiService to provideMessageRepository and returns the result through
   * requireProvided.
   */
  public static MessageRepository provide(ApiService apiService) {
      return ClassNameResolver.requireProvided(RepositoryModule.INSTANCE.provideMessageRepository(apiService));

  }
}
