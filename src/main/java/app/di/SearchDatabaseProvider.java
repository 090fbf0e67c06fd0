package app.di;

import android.content.Context;

import com.welroza.mybeautip.models.SearchDatabase;

import checks.ClassNameResolver;
import providers.ViewModelKeyProvider;

public abstract class SearchDatabaseProvider implements ViewModelKeyProvider {
  /**
   * Uses the supplied module instance rather than a shared INSTANCE, together with the given
   * context.
   */
  public static SearchDatabase provide(SearchDatabaseModule module,
      Context context) {
      return ClassNameResolver.requireProvided(module.provideSearchDatabase(context));

  }
}
