/*
 * Builds a ProfileRepository from an ApiService through RepositoryModule's provideShopRepository,
 * and throws if that module method returns null.
 */
package app.di;

import com.welroza.mybeautip.api.ApiService;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import app.member.ProfileRepository;

public abstract class CartServiceProvider implements Factory<ProfileRepository> {
  public static ProfileRepository provide(ApiService apiService) {
      return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideShopRepository(apiService));

  }
}
