/*
 * Builds the TokenAuthenticator from a TokenService through NetworkModule's
 * provideTokenAuthenticator, and throws instead of injecting a null result.
 */
package app.di;

import com.welroza.mybeautip.api.TokenService;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class TokenRequestProvider implements Factory<TokenAuthenticator> {
  public static TokenAuthenticator provide(TokenService tokenService) {
      return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideTokenAuthenticator(tokenService));

  }
}
