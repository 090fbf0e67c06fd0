/*
 * Builds a FeedUploader from an UploadService and the Application through NetworkModule's
 * provideUploadManager, and checkNotNullFromProvides throws rather than inject a null result.
 */
package app.di;

import android.app.Application;

import com.welroza.mybeautip.api.UploadService;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import app.drabero.FeedUploader;

public abstract class UploadClientProvider implements Factory<FeedUploader> {
  public static FeedUploader provide(UploadService uploadService,
      Application context) {
      return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideUploadManager(uploadService, context));

  }
}
