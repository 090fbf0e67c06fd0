/*
 * Builds an OrderDataSource from an ApiService and a Context through RepositoryModule's
 * provideSellerRepository, and throws if that module method returns null instead of injecting it.
 */
package app.di;

import android.content.Context;

import com.welroza.mybeautip.api.ApiService;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import app.order.OrderDataSource;

public abstract class ChatServiceProvider implements Factory<OrderDataSource> {
  public static OrderDataSource provide(ApiService apiService,
      Context context) {
      return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideSellerRepository(apiService, context));

  }
}
