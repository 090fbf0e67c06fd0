/*
 * Returns that class name through checkNotNullFromProvides, which fails on null; the constant
 * returned is never null.
 */
package app.service2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SearchCommunityViewModelResolver implements Factory {
  public static String resolve() {
    return (String) Preconditions.checkNotNullFromProvides(SearchCommunityViewModelClass.getClassName());
  }
}
