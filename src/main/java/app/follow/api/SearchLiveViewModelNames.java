/*
 * Returns a view model's fully qualified class name as a constant string.
 */
package app.follow.api;

public abstract class SearchLiveViewModelNames {

	public static String searchLiveViewModelClassName() {
		return "com.welroza.mybeautip.domain.search.live.SearchLiveViewModel";
	}
}
