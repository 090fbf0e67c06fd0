/*
 * Builds a LiveCategoryRepository from an ApiService through RepositoryModule's
 * provideMessageRepository, and throws if that module method returns null.
 */
package app.di;

import com.welroza.mybeautip.api.ApiService;

import dagger.internal.Preconditions;
import app.live.category.LiveCategoryRepository;
import dagger.internal.Factory;

public abstract class ProductServiceProvider implements Factory<LiveCategoryRepository> {
  public static LiveCategoryRepository provide(ApiService apiService) {
      return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideMessageRepository(apiService));

  }
}
