/*
 * Data result giving a member id, a target id and a blocked flag.
 */
package com.welroza.mybeautip.models.entity

data class BlockUserResponse(
    val memberId: Long,
    val targetId: Long,
    val blocked: Boolean
)
