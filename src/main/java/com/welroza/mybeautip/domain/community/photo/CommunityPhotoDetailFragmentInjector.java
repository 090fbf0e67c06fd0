package com.welroza.mybeautip.domain.community.photo;

/**
 * Lets the fragment component inject a CommunityPhotoDetailFragment.
 */
public interface CommunityPhotoDetailFragmentInjector {
    void injectCommunityPhotoDetailFragment(CommunityPhotoDetailFragment fragment);
}
