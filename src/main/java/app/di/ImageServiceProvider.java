/*
 * Builds a data.LiveRepository from an ApiService and a Context through RepositoryModule's
 * provideReviewRepository, and throws if that module method returns null.
 */
package app.di;

import android.content.Context;

import com.welroza.mybeautip.api.ApiService;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import data.LiveRepository;

public abstract class ImageServiceProvider implements Factory<LiveRepository> {
  public static LiveRepository provide(ApiService apiService,
      Context context) {
      return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideReviewRepository(apiService, context));

  }
}
