package app.di;

import com.welroza.mybeautip.api.JusoService;

import checks.ClassNameResolver;
import http.OkHttpClient;
import providers.ViewModelKeyProvider;

public abstract class JusoServiceProvider implements ViewModelKeyProvider {
  /**
   * Builds JusoService from whichever OkHttpClient the caller supplies.
   */
  public static JusoService provide(OkHttpClient client) {
      return ClassNameResolver.requireProvided(NetworkModule.INSTANCE.provideJusoService(client));

  }
}
