/*
 * Immutable result pairing an id with a heart count; both values are fixed in the constructor and
 * can only be read through the getters.
 */
package com.welroza.mybeautip.models.entity;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class BroadcastHeartResponse {
    public static final int $stable = 0;
    private final long id;
    private final int heartCount;

    public BroadcastHeartResponse(long id, int heartCount) {
        this.id = id;
        this.heartCount = heartCount;
    }

    public final int getHeartCount() {
        return this.heartCount;
    }

    public final long getId() {
        return this.id;
    }
}
