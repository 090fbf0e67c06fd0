package com.welroza.flipflop;

/**
 * Live Player callback
 */

public interface FFLLivePlayerListener {
    /**
     * Called to notify player state
     */
    void onPrepared();

    /**
     * Called after player is started
     */
    void onStarted();

    /**
     * called after player is stopped
     */
    void onStopped();

    /**
     * Called when player is buffering
     */
    void onBuffering();

    /**
     * called when video is ended
     */
    void onCompleted();

    /**
     * Called when player occurs an error
     */
    void onError(FlipFlopException exception);

    /**
     * called when a new chat message is received
     *
     * @param message message data
     */
    void onChatMessageReceived(FFMessage message);
}
