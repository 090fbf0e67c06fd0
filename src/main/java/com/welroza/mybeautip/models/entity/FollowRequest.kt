/*
 * Carries the target member id and a follow flag for one follow request.
 */
package com.welroza.mybeautip.models.entity

data class FollowRequest(
    val targetId: Long,
    val isFollow: Boolean
)
