package app.search;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class SearchHistoryViewModelResolver implements Factory<String> {
  /**
   * Passes the name through checkNotNullFromProvides and casts the result back to String.
   */
  public static String resolveClassName() {
    return (String) Preconditions.checkNotNullFromProvides(SearchHistoryViewModelName.className());
  }
}
