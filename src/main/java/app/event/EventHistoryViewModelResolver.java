package app.event;

import provider.ViewModelKeyProvider;
import resolver.ClassNameResolver;

public abstract class EventHistoryViewModelResolver implements ViewModelKeyProvider {
  /**
   * Returns the event history view model class name, checked to be non-null.
   */
  public static String resolve() {
    return (String) ClassNameResolver.checkNotNull(EventHistoryViewModelClass.getClassName());
  }
}
