package app.di;

import com.welroza.mybeautip.api.ApiService;

import banner.ComponentProvider;
import checks.ClassNameResolver;
import providers.ViewModelKeyProvider;

public abstract class MediaServiceProvider implements ViewModelKeyProvider {
  /**
   * Returns ComponentProvider built by provideBannerRepository from the given apiService.
   */
  public static ComponentProvider provide(ApiService apiService) {
      return ClassNameResolver.requireProvided(RepositoryModule.INSTANCE.provideBannerRepository(apiService));

  }
}
