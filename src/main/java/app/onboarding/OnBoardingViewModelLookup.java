package app.onboarding;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Key provider for the onboarding view model.
 */
public abstract class OnBoardingViewModelLookup implements Provider {
  /**
   * Returns the view model class name, checked non-null as a provided value.
   */
  public static String getViewModelKey() {
    return Preconditions.checkNotNullFromProvides(OnBoardingViewModelName.getViewModelClassName());
  }
}
