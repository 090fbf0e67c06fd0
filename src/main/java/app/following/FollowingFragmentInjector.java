/*
 * Lets the generated component inject a FollowingFragment through one method.
 */
package app.following;

import com.welroza.mybeautip.domain.myPage.following.FollowingFragment;

public interface FollowingFragmentInjector {
  void injectFollowingFragment(FollowingFragment followingFragment);
}
