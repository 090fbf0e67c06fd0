package com.welroza.mybeautip.domain.live.liveCalendar;

import com.welroza.mybeautip.domain.live.liveCalendar.LiveCalendarMainFragment;

/**
 * Injects the fields of LiveCalendarMainFragment; the fragment component implements it.
 */
public interface LiveCalendarMainFragmentInjector {
    void injectLiveCalendarMainFragment(LiveCalendarMainFragment liveCalendarMainFragment);
}
