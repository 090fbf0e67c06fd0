/*
 * Builds an OptionalTermsSource from an ApiService through RepositoryModule's
 * provideUserRepository, and throws if that module method returns null.
 */
package app.di;

import com.welroza.mybeautip.api.ApiService;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import user.settings.OptionalTermsSource;

public abstract class WishlistServiceProvider implements Factory<OptionalTermsSource> {
  public static OptionalTermsSource provide(ApiService apiService) {
      return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideUserRepository(apiService));

  }
}
