package scrap;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Key provider for the scrap view model.
 */
public abstract class ScrapViewModelLookup implements Factory<String> {
  /**
   * Returns the view model class name passed through the resolver.
   */
  public static String getViewModelKey() {
    // The cast expects the resolver to hand back a String for a String.
    return (String) Preconditions.checkNotNullFromProvides(ScrapViewModelName.getViewModelClassName());
  }
}
