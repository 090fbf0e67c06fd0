/*
 * Returns that class name after checkNotNullFromProvides, which fails on null; the constant
 * returned is never null.
 */
package app.event;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class EventHistoryViewModelResolver implements Factory {
  public static String resolve() {
    return (String) Preconditions.checkNotNullFromProvides(EventHistoryViewModelClass.getClassName());
  }
}
