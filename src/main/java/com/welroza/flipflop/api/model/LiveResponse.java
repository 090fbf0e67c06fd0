/*
 * Immutable pairing of a VideoResponse with a StreamEvent, both set once in the constructor, which
 * accepts either as null.
 */
package com.welroza.flipflop.api.model;

public final class LiveResponse {
    private final VideoResponse video;
    private final StreamEvent streamEvent;

    public LiveResponse(VideoResponse video, StreamEvent streamEvent) {
        this.video = video;
        this.streamEvent = streamEvent;
    }

    public final StreamEvent getStreamEvent() {
        return this.streamEvent;
    }

    public final VideoResponse getVideo() {
        return this.video;
    }
}
