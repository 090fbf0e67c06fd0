/*
 * Abstract base for paged responses, holding a nullable cursor for the next page that subclasses
 * inherit with a getter and setter.
 */
package com.welroza.mybeautip.models.entity;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public abstract class BasePageResponse {
    public static final int $stable = 8;
    private Long nextCursor;

    public Long getNextCursor() {
        return this.nextCursor;
    }

    public void setNextCursor(Long nextCursor) {
        this.nextCursor = nextCursor;
    }
}
