/*
 * Pairs the acting member and target ids with the returned followed state.
 */
package com.welroza.mybeautip.models.entity

data class FollowResponse(
    val memberId: Long,
    val targetId: Long,
    val followed: Boolean
)
