/*
 * Its one method injects a LiveStreamFragment; LiveStreamFragmentBase casts its component to this
 * type.
 */
package app.live.data;

import com.welroza.mybeautip.domain.live.stream.LiveStreamFragment;

public interface LiveStreamFragmentInjector {
    void injectLiveStreamFragment(LiveStreamFragment liveStreamFragment);
}
