/*
 * Entry point VodStreamHiltBase calls on its component to inject VodStreamFragment.
 */
package vod;

import com.welroza.mybeautip.domain.live.vod.VodStreamFragment;

public interface VodStreamComponent {
    void injectVodStreamFragment(VodStreamFragment fragment);
}
