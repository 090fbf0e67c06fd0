/*
 * Closed set of four event statuses, ordered by declaration.
 */
package com.welroza.mybeautip.models.entity;

public enum EventStatus {
    WAIT,
    PROGRESS,
    HOLD,
    END;


}
