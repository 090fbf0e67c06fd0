/*
 * Data pair of a target id and a boolean block flag.
 */
package com.welroza.mybeautip.models.entity

data class BlockInfo(
    val targetId: Long,
    val isBlock: Boolean
)
