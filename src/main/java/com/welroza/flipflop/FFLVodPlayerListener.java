package com.welroza.flipflop;

/**
 * VOD Player event listener
 */

public interface FFLVodPlayerListener extends FFLLivePlayerListener {
    /**
     * Called when the playback position changes
     */
    void onPositionChanged(long position, long duration);
}
