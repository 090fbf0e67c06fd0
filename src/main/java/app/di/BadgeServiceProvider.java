/*
 * Builds a GoodsDetailRepository from an ApiService through RepositoryModule's
 * provideGoodsRepository, and throws if that module method returns null.
 */
package app.di;

import com.welroza.mybeautip.api.ApiService;

import dagger.internal.Preconditions;
import goodsdetail.GoodsDetailRepository;
import dagger.internal.Factory;

public abstract class BadgeServiceProvider implements Factory<GoodsDetailRepository> {
  public static GoodsDetailRepository provide(ApiService apiService) {
      return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideGoodsRepository(apiService));

  }
}
