/*
 * Builds an app.live2.LiveRepository from an ApiService through RepositoryModule's
 * provideLiveRepository, and throws instead of injecting a null result.
 */
package app.di;

import com.welroza.mybeautip.api.ApiService;

import dagger.internal.Preconditions;
import app.live2.LiveRepository;
import dagger.internal.Factory;

public abstract class UserServiceProvider implements Factory<LiveRepository> {
  public static LiveRepository provide(ApiService apiService) {
      return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideLiveRepository(apiService));

  }
}
