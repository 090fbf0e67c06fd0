package app.valritra;

import checks.ClassNameResolver;
import providers.ViewModelKeyProvider;

public abstract class ValriTraViewModelResolver implements ViewModelKeyProvider {
  /**
   * Passes the name through ClassNameResolver.checkNotNull and casts the result back to String.
   */
  public static String resolveClassName() {
    return (String) ClassNameResolver.checkNotNull(ValriTraViewModelName.className());
  }
}
