/*
 * Returns the ValriTra view model class name after Dagger's non-null check for provided values.
 */
package app.valritra;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class ValriTraViewModelResolver implements Factory {
  public static String resolveClassName() {
    return (String) Preconditions.checkNotNullFromProvides(ValriTraViewModelName.className());
  }
}
