/*
 * Builds a GoodsRepository from an ApiService through RepositoryModule's provideVideoRepository,
 * and throws if that module method returns null.
 */
package app.di;

import com.welroza.mybeautip.api.ApiService;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import goods.GoodsRepository;

public abstract class NotificationServiceProvider implements Factory<GoodsRepository> {
  public static GoodsRepository provide(ApiService apiService) {
      return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideVideoRepository(apiService));

  }
}
