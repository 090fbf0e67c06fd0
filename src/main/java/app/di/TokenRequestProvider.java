package app.di;

import com.welroza.mybeautip.api.TokenService;

import checks.ClassNameResolver;
import providers.ViewModelKeyProvider;

public abstract class TokenRequestProvider implements ViewModelKeyProvider {
  /**
   * The authenticator is built from TokenService and is used by the API and upload clients.
   */
  public static TokenAuthenticator provide(TokenService tokenService) {
      return ClassNameResolver.requireProvided(NetworkModule.INSTANCE.provideTokenAuthenticator(tokenService));

  }
}
