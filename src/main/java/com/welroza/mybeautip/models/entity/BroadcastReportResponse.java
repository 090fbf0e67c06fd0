/*
 * Immutable result pairing an id with a report count; both are fixed at construction and exposed
 * only through getters.
 */
package com.welroza.mybeautip.models.entity;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class BroadcastReportResponse {
    public static final int $stable = 0;
    private final long id;
    /**
     * Held as a long, unlike the int counts in the other like and heart results.
     */
    private final long reportCount;

    public BroadcastReportResponse(long id, long reportCount) {
        this.id = id;
        this.reportCount = reportCount;
    }

    public final long getId() {
        return this.id;
    }

    public final long getReportCount() {
        return this.reportCount;
    }
}
