/*
 * Builds a ComponentProvider from an ApiService through RepositoryModule's provideChatRepository,
 * and throws if that module method returns null.
 */
package app.di;

import com.welroza.mybeautip.api.ApiService;

import app.community2.ComponentProvider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class CategoryServiceProvider implements Factory<ComponentProvider> {
  public static ComponentProvider provide(ApiService apiService) {
      return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideChatRepository(apiService));

  }
}
