/*
 * Closed set of three statuses for community content, each with its declaration-order ordinal.
 */
package com.welroza.mybeautip.models.entity;

public enum CommunityStatus {
    NORMAL,
    DELETE,
    HIDE;


}
