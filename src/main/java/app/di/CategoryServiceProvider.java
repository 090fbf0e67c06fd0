package app.di;

import com.welroza.mybeautip.api.ApiService;

import chat.ChatRepository;
import checks.ClassNameResolver;
import providers.ViewModelKeyProvider;

public abstract class CategoryServiceProvider implements ViewModelKeyProvider {
  /**
   * Forwards apiService to provideChatRepository and returns the result through requireProvided.
   */
  public static ChatRepository provide(ApiService apiService) {
      return ClassNameResolver.requireProvided(RepositoryModule.INSTANCE.provideChatRepository(apiService));

  }
}
