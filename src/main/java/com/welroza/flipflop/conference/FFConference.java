/*
 * Defines the operations a conference implementation must supply: preparing against a context,
 * view and config, connecting to a server URL, creating, destroying, joining and leaving rooms,
 * and controlling mute and camera. The class also holds one listener, which implementations reach
 * through getListener.
 */
package com.welroza.flipflop.conference;

import android.content.Context;

import com.welroza.flipflop.view.FFView;

public abstract class FFConference {
    public abstract void prepare(Context context, FFView parent, FFConferenceConfig config);

    public abstract void reset();

    public abstract void disconnect();

    public abstract void connect(String serverUrl);

    public abstract void createRoom(int timeoutSec);

    public abstract void destroyRoom(String roomId);

    public abstract void join(String roomId, String key, String userSeq);

    public abstract void leave(String roomId);

    public abstract boolean isMuted();

    public abstract void mute(boolean mute);

    public abstract boolean isCameraOn();

    public abstract void switchCamera();

    public abstract void turnCameraOn(boolean on);

    /**
     * Null until setListener is called. Each call replaces the previous value, so only one
     * listener is held at a time.
     */
    private FFConferenceListener listener;

    public final FFConferenceListener getListener() {
        return this.listener;
    }

    public final void setListener(FFConferenceListener listener) {
        this.listener = listener;
    }
}
