/*
 * Immutable result of a like action: the id it refers to and its like count, both fixed at
 * construction.
 */
package com.welroza.mybeautip.models.entity;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class LikeResponse {
    public static final int $stable = 0;
    private final long id;
    private final int likeCount;

    public LikeResponse(long id, int likeCount) {
        this.id = id;
        this.likeCount = likeCount;
    }

    public final long getId() {
        return this.id;
    }

    public final int getLikeCount() {
        return this.likeCount;
    }
}
