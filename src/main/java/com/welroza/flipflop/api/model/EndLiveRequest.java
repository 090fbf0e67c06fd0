/*
 * Holds one immutable keepLive flag, set once in the constructor and read by getKeepLive.
 */
package com.welroza.flipflop.api.model;

public final class EndLiveRequest {
    private final boolean keepLive;

    public EndLiveRequest(boolean keepLive) {
        this.keepLive = keepLive;
    }

    public final boolean getKeepLive() {
        return this.keepLive;
    }
}
