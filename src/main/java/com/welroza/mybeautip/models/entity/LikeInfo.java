/*
 * Immutable like state, holding a liked flag and a like count; both are set in the constructor and
 * read back unchanged through the getters.
 */
package com.welroza.mybeautip.models.entity;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class LikeInfo {
    public static final int $stable = 0;
    private final boolean isLike;
    private final int likeCount;

    public LikeInfo(boolean isLike, int likeCount) {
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
