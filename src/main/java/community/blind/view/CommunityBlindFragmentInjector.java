package community.blind.view;

/**
 * Lets the fragment component inject a CommunityBlindFragment.
 */
public interface CommunityBlindFragmentInjector {
    void injectCommunityBlindFragment(CommunityBlindFragment fragment);
}
