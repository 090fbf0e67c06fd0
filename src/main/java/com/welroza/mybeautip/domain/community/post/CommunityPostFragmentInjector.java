package com.welroza.mybeautip.domain.community.post;

/**
 * Lets the fragment component inject a CommunityPostFragment.
 */
public interface CommunityPostFragmentInjector {
    void injectCommunityPostFragment(CommunityPostFragment fragment);
}
