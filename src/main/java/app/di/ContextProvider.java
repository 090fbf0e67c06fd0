package app.di;

import android.app.Application;
import android.content.Context;

import checks.ClassNameResolver;
import providers.ViewModelKeyProvider;

public abstract class ContextProvider implements ViewModelKeyProvider {
  /**
   * Takes the Application and returns the Context produced by provideAppContext.
   */
  public static Context provide(Application context) {
      return ClassNameResolver.requireProvided(RepositoryModule.INSTANCE.provideAppContext(context));

  }
}
