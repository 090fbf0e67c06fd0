package vod2;

import com.welroza.mybeautip.domain.live.vod.main.VodMainFragment;

/**
 * Injects the fields of VodMainFragment; the fragment component implements it.
 */
public interface VodMainFragmentInjector {
    void injectVodMainFragment(VodMainFragment vodMainFragment);
}
