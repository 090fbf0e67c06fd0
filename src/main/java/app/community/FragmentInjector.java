/*
 * Declares the single injection entry point for CommunityAllFragment instances.
 */
package app.community;

import com.welroza.mybeautip.domain.community.CommunityAllFragment;

public interface FragmentInjector {
    void injectFragment(CommunityAllFragment fragment);
}
