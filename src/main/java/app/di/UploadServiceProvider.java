/*
 * Builds the UploadService from a Retrofit instance through NetworkModule's provideUploadService,
 * and throws instead of injecting a null result.
 */
package app.di;

import com.welroza.mybeautip.api.UploadService;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import retrofit2.Retrofit;

public abstract class UploadServiceProvider implements Factory<UploadService> {
  public static UploadService provide(Retrofit retrofit) {
      return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideUploadService(retrofit));

  }
}
