package com.welroza.flipflop;

import android.content.Context;

import com.welroza.flipflop.view.FFView;

/**
 * Base Player interface
 */
public interface FFBasePlayer {
    /**
     * Prepare for playing
     */
    void prepare(Context context, FFView ffView);

    /**
     * Start Playing
     */
    void start();

    /**
     * Stop playing
     */
    void stop();

    /**
     * Pause Playing
     */
    void pause();

    /**
     * Resume playing
     */
    void resume();

    /**
     * Reset player
     */
    void reset();

    /**
     * Is connected ?
     */
    boolean isConnected();
}
