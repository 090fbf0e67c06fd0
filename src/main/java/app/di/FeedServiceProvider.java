/*
 * Builds an AdditionalInformationDataSource from an ApiService through RepositoryModule's
 * provideCategoryRepository, and throws if that module method returns null.
 */
package app.di;

import com.welroza.mybeautip.api.ApiService;

import app.additional.AdditionalInformationDataSource;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class FeedServiceProvider implements Factory<AdditionalInformationDataSource> {
  public static AdditionalInformationDataSource provide(ApiService apiService) {
      return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideCategoryRepository(apiService));

  }
}
