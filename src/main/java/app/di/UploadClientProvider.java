package app.di;

import android.app.Application;

import com.welroza.mybeautip.api.UploadService;

import checks.ClassNameResolver;
import providers.ViewModelKeyProvider;
import app.drabero.FeedUploader;

public abstract class UploadClientProvider implements ViewModelKeyProvider {
  /**
   * Requires an Application rather than a plain Context. Delegates to provideUploadManager with
   * the upload service.
   */
  public static FeedUploader provide(UploadService uploadService,
      Application context) {
      return ClassNameResolver.requireProvided(NetworkModule.INSTANCE.provideUploadManager(uploadService, context));

  }
}
