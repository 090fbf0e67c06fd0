package app.di;

import com.welroza.mybeautip.api.ApiService;

import checks.ClassNameResolver;
import app.feed.filter.FeedService;
import providers.ViewModelKeyProvider;

public abstract class BannerServiceProvider implements ViewModelKeyProvider {
  /**
   * Returns FeedService built by provideCommentRepository from the given apiService.
   */
  public static FeedService provide(ApiService apiService) {
      return ClassNameResolver.requireProvided(RepositoryModule.INSTANCE.provideCommentRepository(apiService));

  }
}
