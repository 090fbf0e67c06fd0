package app.onboarding;

/**
 * Holds the class name of the onboarding view model.
 */
public abstract class OnBoardingViewModelName {
  /**
   * Returns the class name of the onboarding view model.
   */
  public static String getViewModelClassName() {
    // Keep equal to the view model's fully qualified class name.
    return "com.welroza.mybeautip.domain.main.onboarding.OnBoardingViewModel";
  }
}
