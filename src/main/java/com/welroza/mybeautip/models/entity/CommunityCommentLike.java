/*
 * Immutable like state for a comment: whether it is liked and how many likes it has, both set once
 * in the constructor.
 */
package com.welroza.mybeautip.models.entity;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class CommunityCommentLike {
    public static final int $stable = 0;
    private final boolean isLike;
    private final int likeCount;

    public CommunityCommentLike(boolean isLike, int likeCount) {
        this.isLike = isLike;
        this.likeCount = likeCount;
    }

    public final int getLikeCount() {
        return this.likeCount;
    }

    public final boolean isLike() {
        return this.isLike;
    }
}
