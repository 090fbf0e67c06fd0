/*
 * Callback contract through which a camera view reports lifecycle events, errors, bitrate changes
 * and bandwidth sufficiency.
 */
package app.media;

public interface CameraListener {
    void onPrepared();

    void onStarted();

    void onStopped();

    void onError(final int code, final String message);

    void onVideoBitrateChanged(final long bitrate);

    void onInSufficientBW();

    void onSufficientBW();
}
