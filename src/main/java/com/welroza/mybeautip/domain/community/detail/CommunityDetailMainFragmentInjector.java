package com.welroza.mybeautip.domain.community.detail;

/**
 * Lets the fragment component inject a CommunityDetailMainFragment.
 */
public interface CommunityDetailMainFragmentInjector {
    void injectCommunityDetailMainFragment(CommunityDetailMainFragment fragment);
}
