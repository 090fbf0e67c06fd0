package app.di;

import com.welroza.mybeautip.api.ApiService;

import checks.ClassNameResolver;
import app.following.FollowApi;
import providers.ViewModelKeyProvider;

public abstract class ReportServiceProvider implements ViewModelKeyProvider {
  /**
   * Returns FollowApi built by provideFeedRepository from the given apiService.
   */
  public static FollowApi provide(ApiService apiService) {
      return ClassNameResolver.requireProvided(RepositoryModule.INSTANCE.provideFeedRepository(apiService));

  }
}
