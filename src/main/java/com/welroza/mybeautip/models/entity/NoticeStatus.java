/*
 * Two notice statuses: one marks deletion, the other normal display.
 */
package com.welroza.mybeautip.models.entity;

public enum NoticeStatus {
    DELETE,
    NORMAL;


}
