package app.di;

import com.welroza.mybeautip.api.TokenService;

import checks.ClassNameResolver;
import providers.ViewModelKeyProvider;
import retrofit2.Retrofit;

public abstract class TokenServiceProvider implements ViewModelKeyProvider {
  /**
   * TokenService is created from the Retrofit supplied by the caller.
   */
  public static TokenService provide(Retrofit retrofit) {
      return ClassNameResolver.requireProvided(NetworkModule.INSTANCE.provideTokenService(retrofit));

  }
}
