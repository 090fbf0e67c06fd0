/*
 * Builds the TokenService from a Retrofit instance through NetworkModule's provideTokenService,
 * and throws instead of injecting a null result.
 */
package app.di;

import com.welroza.mybeautip.api.TokenService;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import retrofit2.Retrofit;

public abstract class TokenServiceProvider implements Factory<TokenService> {
  public static TokenService provide(Retrofit retrofit) {
      return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideTokenService(retrofit));

  }
}
