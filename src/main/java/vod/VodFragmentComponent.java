/*
 * Entry point VodHiltBaseFragment calls on its component to inject VodListFragment.
 */
package vod;

import com.welroza.mybeautip.domain.live.vod.VodListFragment;

public interface VodFragmentComponent {
    void injectVodFragment(VodListFragment fragment);
}
