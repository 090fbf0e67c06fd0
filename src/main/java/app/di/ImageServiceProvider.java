package app.di;

import android.content.Context;

import com.welroza.mybeautip.api.ApiService;

import checks.ClassNameResolver;
import providers.ViewModelKeyProvider;
import review.ReviewRepository;

public abstract class ImageServiceProvider implements ViewModelKeyProvider {
  /**
   * Passes both apiService and context on to provideReviewRepository, then requireProvided.
   */
  public static ReviewRepository provide(ApiService apiService,
      Context context) {
      return ClassNameResolver.requireProvided(RepositoryModule.INSTANCE.provideReviewRepository(apiService, context));

  }
}
