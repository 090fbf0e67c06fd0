/*
 * Builds a FeedService from an ApiService through RepositoryModule's provideCommentRepository, and
 * throws if that module method returns null.
 */
package app.di;

import com.welroza.mybeautip.api.ApiService;

import dagger.internal.Preconditions;
import app.feed.filter.FeedService;
import dagger.internal.Factory;

public abstract class BannerServiceProvider implements Factory<FeedService> {
  public static FeedService provide(ApiService apiService) {
      return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideCommentRepository(apiService));

  }
}
