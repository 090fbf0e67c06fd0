package app.di;

import com.welroza.mybeautip.api.ApiService;

import checks.ClassNameResolver;
import notice.NoticeRepository;
import providers.ViewModelKeyProvider;

public abstract class ReviewServiceProvider implements ViewModelKeyProvider {
  /**
   * Forwards apiService to provideNoticeRepository and returns the result through requireProvided.
   */
  public static NoticeRepository provide(ApiService apiService) {
      return ClassNameResolver.requireProvided(RepositoryModule.INSTANCE.provideNoticeRepository(apiService));

  }
}
