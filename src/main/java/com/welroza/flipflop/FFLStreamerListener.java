package com.welroza.flipflop;

/**
 * FlipFlop Live : Streamer
 * - Live Streamer listener
 */

public interface FFLStreamerListener {
    /**
     * Called to notify streamer state
     */
    void onPrepared();

    /**
     * Called after streaming is started
     */
    void onStarted();

    /**
     * called after streaming is stopped
     */
    void onStopped();

    /**
     * Called when an error occurs
     */
    void onError(FlipFlopException exception);

    /**
     * Called when network bandwidth is insufficient
     */
    default void onInSufficientBW() {}

    /**
     * Called when network bandwidth is changed as sufficient
     */
    default void onSufficientBW() {}

    /**
     * called when the video bitrate is changed
     *
     * @param bitrate video bitrate
     */
    default void onVideoBitrateChanged(int bitrate) {}

    /**
     * called when a new chat message is received
     *
     * @param message message data
     */
    void onChatMessageReceived(FFMessage message);

    /**
     * FFLStreamerListener default implementations
     */
    public static final class DefaultImpls {
        /**
         * Static no-op bodies for the three bandwidth and bitrate callbacks. Java implementers can
         * delegate to them and override only what they need. The other callbacks have no default.
         */
        public static void onInSufficientBW(FFLStreamerListener listener) {
            return;
        }

        public static void onSufficientBW(FFLStreamerListener listener) {
            return;
        }

        public static void onVideoBitrateChanged(FFLStreamerListener listener, int bitrate) {
            return;
        }

    }
}
