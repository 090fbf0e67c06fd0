package com.welroza.flipflop;

import com.welroza.flipflop.player.FFAVPlayer;

/**
 * Player event listener
 */

public interface FFAVPlayerListener {
    /**
     * called when player is prepared for playing
     */
    void onPrepared(FFAVPlayer player);

    /**
     * called when player started
     */
    void onStarted(FFAVPlayer player);

    /**
     * called when player stopped
     */
    void onStopped(FFAVPlayer player);

    /**
     * called when `seek` action is finished
     */
    void onSeek(FFAVPlayer player, long position);

    /**
     * called when player is buffering
     */
    void onBuffering(FFAVPlayer player);

    /**
     * called when player reaches the end of the video
     */
    void onCompleted(FFAVPlayer player);

    /**
     * called when player occurs an error
     */
    void onError(FFAVPlayer player, FlipFlopException exception);
}
