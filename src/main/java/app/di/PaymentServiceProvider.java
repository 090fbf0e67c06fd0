/*
 * Builds a LiveHistoryService from an ApiService through RepositoryModule's
 * provideOrderRepository, and throws if that module method returns null.
 */
package app.di;

import com.welroza.mybeautip.api.ApiService;

import dagger.internal.Preconditions;
import app.live.LiveHistoryService;
import dagger.internal.Factory;

public abstract class PaymentServiceProvider implements Factory<LiveHistoryService> {
  public static LiveHistoryService provide(ApiService apiService) {
      return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideOrderRepository(apiService));

  }
}
