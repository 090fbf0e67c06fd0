/*
 * Holds a block's integer id, a Long creation time and the related Member.
 */
package com.welroza.mybeautip.models.entity

class BlockContent(
    val blockId: Int,
    val createdAt: Long,
    val member: Member
)
