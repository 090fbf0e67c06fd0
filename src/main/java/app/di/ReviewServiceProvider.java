/*
 * Builds a LiveGoodsRepository from an ApiService through RepositoryModule's
 * provideNoticeRepository, and throws if that module method returns null.
 */
package app.di;

import com.welroza.mybeautip.api.ApiService;

import dagger.internal.Preconditions;
import app.goods.LiveGoodsRepository;
import dagger.internal.Factory;

public abstract class ReviewServiceProvider implements Factory<LiveGoodsRepository> {
  public static LiveGoodsRepository provide(ApiService apiService) {
      return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideNoticeRepository(apiService));

  }
}
