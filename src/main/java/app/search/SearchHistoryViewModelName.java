/*
 * Returns the search history view model's fully qualified class name as a constant.
 */
package app.search;

public abstract class SearchHistoryViewModelName {
  public static String className() {
    return "com.welroza.mybeautip.domain.search.SearchHistoryViewModel";
  }
}
