package app.di;

import com.welroza.mybeautip.api.ApiService;

import checks.ClassNameResolver;
import providers.ViewModelKeyProvider;
import video.VideoRepository;

public abstract class NotificationServiceProvider implements ViewModelKeyProvider {
  /**
   * Forwards apiService to provideVideoRepository and returns the result through requireProvided.
   */
  public static VideoRepository provide(ApiService apiService) {
      return ClassNameResolver.requireProvided(RepositoryModule.INSTANCE.provideVideoRepository(apiService));

  }
}
