package app.onboarding;

import providers.ViewModelKeyProvider;
import resolvers.ClassNameResolver;

/**
 * Key provider for the onboarding view model.
 */
public abstract class OnBoardingViewModelLookup implements ViewModelKeyProvider {
  /**
   * Returns the view model class name passed through the resolver.
   */
  public static String getViewModelKey() {
    // The cast expects the resolver to hand back a String for a String.
    return (String) ClassNameResolver.resolve(OnBoardingViewModelName.getViewModelClassName());
  }
}
