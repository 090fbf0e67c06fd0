/*
 * Dagger entry point that the fragment component is cast to, so it can inject
 * CommunityMainFragment members.
 */
package community2;

import com.welroza.mybeautip.domain.community.main.CommunityMainFragment;

public interface CommunityMainInjector {
    void inject(CommunityMainFragment fragment);
}
