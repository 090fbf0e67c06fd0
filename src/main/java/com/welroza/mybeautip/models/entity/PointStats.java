/*
 * Immutable pair of point totals, one earned and one expiring, both ints set once in the
 * constructor and only read afterwards through the getters.
 */
package com.welroza.mybeautip.models.entity;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class PointStats {
    public static final int $stable = 0;
    private final int earnedPoint;
    private final int expiryPoint;

    public PointStats(int earnedPoint, int expiryPoint) {
        this.earnedPoint = earnedPoint;
        this.expiryPoint = expiryPoint;
    }

    public final int getEarnedPoint() {
        return this.earnedPoint;
    }

    public final int getExpiryPoint() {
        return this.expiryPoint;
    }
}
