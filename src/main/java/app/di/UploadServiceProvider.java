package app.di;

import com.welroza.mybeautip.api.UploadService;

import checks.ClassNameResolver;
import providers.ViewModelKeyProvider;
import retrofit2.Retrofit;

public abstract class UploadServiceProvider implements ViewModelKeyProvider {
  /**
   * UploadService is created from the Retrofit supplied by the caller.
   */
  public static UploadService provide(Retrofit retrofit) {
      return ClassNameResolver.requireProvided(NetworkModule.INSTANCE.provideUploadService(retrofit));

  }
}
