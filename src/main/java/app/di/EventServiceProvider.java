package app.di;

import android.content.Context;

import com.welroza.mybeautip.api.ApiService;

import app.community.CommunityRepository;
import checks.ClassNameResolver;
import providers.ViewModelKeyProvider;

public abstract class EventServiceProvider implements ViewModelKeyProvider {
  /**
   * Returns CommunityRepository built by provideCartRepository from both apiService and context.
   */
  public static CommunityRepository provide(ApiService apiService,
      Context context) {
      return ClassNameResolver.requireProvided(RepositoryModule.INSTANCE.provideCartRepository(apiService, context));

  }
}
