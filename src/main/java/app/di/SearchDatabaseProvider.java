/*
 * Builds the SearchDatabase by calling provideSearchDatabase on the SearchDatabaseModule instance
 * passed in, not on a static INSTANCE, so a null module fails before any null check.
 */
package app.di;

import android.content.Context;

import com.welroza.mybeautip.models.SearchDatabase;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class SearchDatabaseProvider implements Factory<SearchDatabase> {
  public static SearchDatabase provide(SearchDatabaseModule module,
      Context context) {
      return Preconditions.checkNotNullFromProvides(module.provideSearchDatabase(context));

  }
}
