/*
 * Builds the JusoService from an OkHttpClient through NetworkModule's provideJusoService, and
 * throws instead of injecting a null result.
 */
package app.di;

import com.welroza.mybeautip.api.JusoService;

import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import dagger.internal.Factory;

public abstract class JusoServiceProvider implements Factory<JusoService> {
  public static JusoService provide(OkHttpClient client) {
      return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideJusoService(client));

  }
}
