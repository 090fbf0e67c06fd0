/*
 * Builds a LiveChatService from an ApiService through RepositoryModule's provideSearchRepository,
 * and checkNotNullFromProvides throws rather than let a null result be injected.
 */
package app.di;

import com.welroza.mybeautip.api.ApiService;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import app.live.data.LiveChatService;

public abstract class AddressServiceProvider implements Factory<LiveChatService> {
  public static LiveChatService provide(ApiService apiService) {
      return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideSearchRepository(apiService));

  }
}
