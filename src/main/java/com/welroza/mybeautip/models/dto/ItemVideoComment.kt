/*
 * Holds one comment shown under a video: author, text, date, nested replies, mentions and the
 * expanded and notification-animation flags.
 */
package com.welroza.mybeautip.models.dto

import com.welroza.mybeautip.models.entity.Comment
import com.welroza.mybeautip.models.entity.Mention
import java.util.Date

/**
 * Being a data class, equality covers every property, so toggling expanded or notificationAnim
 * makes it unequal to an earlier copy.
 */
data class ItemVideoComment(
    var id: Long = 0,
    var likeId: Long? = 0,
    val username: String,
    val comment: String,
    val createdId: Long,
    val blockId: Long?,
    var userProfile: String,
    var date: Date,
    var nestedComment: Int,
    var nestedComments: List<Comment>? = emptyList(),
    var parentId: Long?,
    var fileUrl: String? = null,
    val mentionInfo: List<Mention>? = null,
    var expanded: Boolean = false,
    var notificationAnim: Boolean = false
)
