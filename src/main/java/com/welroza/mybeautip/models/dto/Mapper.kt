/*
 * Builds an ItemCommunityDetail from a CommunityContent by passing fields by position, so the
 * order must match the constructor; the one derived flag is true only when some vote has isVoted
 * set, and false when votes is null or empty.
 */
package com.welroza.mybeautip.models.dto

import com.welroza.mybeautip.models.entity.CommunityContent

fun CommunityContent.toPostDetailItem() = ItemCommunityDetail(
        id,
        isWin,
        status,
        eventId,
        title,
        contents,
        files,
        likeCount,
        commentCount,
        reportCount,
        createdAt,
        relationInfo,
        member,
        category,
        viewCount,
        notificationLink,
        votes?.find { it.isVoted } != null,
        votes)
