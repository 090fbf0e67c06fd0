/*
 * Builds a CommunityRepository from an ApiService and a Context through RepositoryModule's
 * provideCartRepository, and throws if that module method returns null instead of injecting it.
 */
package app.di;

import android.content.Context;

import com.welroza.mybeautip.api.ApiService;

import app.community.CommunityRepository;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class EventServiceProvider implements Factory<CommunityRepository> {
  public static CommunityRepository provide(ApiService apiService,
      Context context) {
      return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideCartRepository(apiService, context));

  }
}
