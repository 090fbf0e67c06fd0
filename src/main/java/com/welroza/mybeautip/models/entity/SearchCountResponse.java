/*
 * Immutable holder for a single search result count, set once in the constructor and read back
 * unchanged.
 */
package com.welroza.mybeautip.models.entity;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class SearchCountResponse {
    public static final int $stable = 0;
    private final int count;

    public SearchCountResponse(int count) {
        this.count = count;
    }

    public final int getCount() {
        return this.count;
    }
}
