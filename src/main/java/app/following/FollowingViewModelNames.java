/*
 * Returns a view model's fully qualified class name as a constant string.
 */
package app.following;

public abstract class FollowingViewModelNames {

	public static String followingViewModelClassName() {
		return "com.welroza.mybeautip.domain.myPage.following.FollowingViewModel";
	}
}
