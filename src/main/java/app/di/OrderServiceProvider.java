/*
 * Builds a LiveApi from an ApiService through RepositoryModule's provideProfileRepository, and
 * throws if that module method returns null.
 */
package app.di;

import com.welroza.mybeautip.api.ApiService;

import dagger.internal.Preconditions;
import app.live.repository.LiveApi;
import dagger.internal.Factory;

public abstract class OrderServiceProvider implements Factory<LiveApi> {
  public static LiveApi provide(ApiService apiService) {
      return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideProfileRepository(apiService));

  }
}
