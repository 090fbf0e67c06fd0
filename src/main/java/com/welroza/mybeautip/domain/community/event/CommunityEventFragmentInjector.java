package com.welroza.mybeautip.domain.community.event;

/**
 * Lets the fragment component inject a CommunityEventFragment.
 */
public interface CommunityEventFragmentInjector {
    void injectCommunityEventFragment(CommunityEventFragment fragment);
}
