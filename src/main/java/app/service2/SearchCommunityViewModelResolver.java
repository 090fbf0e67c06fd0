package app.service2;

import provider.ViewModelKeyProvider;
import resolver.ClassNameResolver;

public abstract class SearchCommunityViewModelResolver implements ViewModelKeyProvider {
  /**
   * Returns the community search view model class name, checked to be non-null.
   */
  public static String resolve() {
    return (String) ClassNameResolver.checkNotNull(SearchCommunityViewModelClass.getClassName());
  }
}
