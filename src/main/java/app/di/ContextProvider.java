/*
 * Returns the Context that RepositoryModule's provideAppContext derives from the Application, and
 * throws if that module method returns null.
 */
package app.di;

import android.app.Application;
import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class ContextProvider implements Factory<Context> {
  public static Context provide(Application context) {
      return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideAppContext(context));

  }
}
