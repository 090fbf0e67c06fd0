package app.search;

import checks.ClassNameResolver;
import providers.ViewModelKeyProvider;

public abstract class SearchHistoryViewModelResolver implements ViewModelKeyProvider {
  /**
   * Passes the name through ClassNameResolver.checkNotNull and casts the result back to String.
   */
  public static String resolveClassName() {
    return (String) ClassNameResolver.checkNotNull(SearchHistoryViewModelName.className());
  }
}
