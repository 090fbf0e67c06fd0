package app.di;

import com.welroza.mybeautip.api.ApiService;

import app.additional.AdditionalInformationDataSource;
import checks.ClassNameResolver;
import providers.ViewModelKeyProvider;

public abstract class FeedServiceProvider implements ViewModelKeyProvider {
  /**
   * Returns AdditionalInformationDataSource built by provideCategoryRepository from the given
   * apiService.
   */
  public static AdditionalInformationDataSource provide(ApiService apiService) {
      return ClassNameResolver.requireProvided(RepositoryModule.INSTANCE.provideCategoryRepository(apiService));

  }
}
