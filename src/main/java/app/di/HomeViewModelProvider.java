/*
 * Builds the HomeRepository from an ApiService and a Context through RepositoryModule's
 * provideHomeRepository, and throws if that module method returns null instead of injecting it.
 */
package app.di;

import android.content.Context;

import com.welroza.mybeautip.api.ApiService;
import com.welroza.mybeautip.domain.home.HomeRepository;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class HomeViewModelProvider implements Factory<HomeRepository> {
  public static HomeRepository provide(ApiService apiService,
      Context context) {
      return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideHomeRepository(apiService, context));

  }
}
