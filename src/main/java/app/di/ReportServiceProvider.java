/*
 * Builds a FollowApi from an ApiService through RepositoryModule's provideFeedRepository, and
 * throws if that module method returns null.
 */
package app.di;

import com.welroza.mybeautip.api.ApiService;

import dagger.internal.Preconditions;
import app.following.FollowApi;
import dagger.internal.Factory;

public abstract class ReportServiceProvider implements Factory<FollowApi> {
  public static FollowApi provide(ApiService apiService) {
      return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideFeedRepository(apiService));

  }
}
