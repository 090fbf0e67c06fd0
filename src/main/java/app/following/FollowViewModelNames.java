/*
 * Returns a view model's fully qualified class name as a constant string.
 */
package app.following;

public abstract class FollowViewModelNames {

	public static String followViewModelClassName() {
		return "com.welroza.mybeautip.domain.myPage.following.FollowViewModel";
	}
}
