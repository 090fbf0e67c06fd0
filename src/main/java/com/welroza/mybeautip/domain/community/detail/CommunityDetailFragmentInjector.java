package com.welroza.mybeautip.domain.community.detail;

/**
 * Lets the fragment component inject a CommunityDetailFragment.
 */
public interface CommunityDetailFragmentInjector {
    void injectCommunityDetailFragment(CommunityDetailFragment fragment);
}
