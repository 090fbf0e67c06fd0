package app.di;

import android.content.Context;

import com.welroza.mybeautip.api.ApiService;
import com.welroza.mybeautip.domain.home.HomeRepository;

import checks.ClassNameResolver;
import providers.ViewModelKeyProvider;

public abstract class HomeViewModelProvider implements ViewModelKeyProvider {
  /**
   * Passes both apiService and context on to provideHomeRepository, then requireProvided.
   */
  public static HomeRepository provide(ApiService apiService,
      Context context) {
      return ClassNameResolver.requireProvided(RepositoryModule.INSTANCE.provideHomeRepository(apiService, context));

  }
}
