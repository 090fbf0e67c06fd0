/*
 * Its one method injects a LiveFinishFragment; LiveFinishFragmentBase casts its component to this
 * type.
 */
package app.live.data;

import com.welroza.mybeautip.domain.live.stream.LiveFinishFragment;

public interface LiveFinishFragmentInjector {
    void injectLiveFinishFragment(LiveFinishFragment liveFinishFragment);
}
