package scrap;

/**
 * Holds the class name of the scrap view model.
 */
public abstract class ScrapViewModelName {
  /**
   * Returns the class name of the scrap view model.
   */
  public static String getViewModelClassName() {
    // Keep equal to the view model's fully qualified class name.
    return "com.welroza.mybeautip.domain.scrap.ScrapViewModel";
  }
}
